package app.core;

/** The model that MlkitEncoderConfig encodes; no caller reads its fields. */
public final class MlkitCommonEvent {
}
