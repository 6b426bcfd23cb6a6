package app.core;

/** The model that ModelEncoderConfigV2 encodes; no caller reads its fields. */
public final class ModelEntry {
}
