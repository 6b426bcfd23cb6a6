package app.core;

/** The model that ModelTypeEncoderConfig encodes; no caller reads its fields. */
public final class ModelTypePayload {
}
