package app.core;

/** The model that ModelEncoderConfig4 encodes; no caller reads its fields. */
public final class ModelRecord {
}
