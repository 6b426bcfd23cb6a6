package app.core;

/** The model that VisionCommonEncoder encodes; no caller reads its fields. */
public final class VisionCommonMessage {
}
