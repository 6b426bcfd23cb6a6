package app.core;

/** The model that VisionCommonEncoderConfig encodes; no caller reads its fields. */
public final class VisionCommonEvent {
}
