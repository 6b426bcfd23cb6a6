package app.core;

/** The model that ModelConverter encodes; no caller reads its fields. */
public final class VisionEvent {
}
