package app.core;

/** The model that MlkitAnnotationEncoderConfig encodes; no caller reads its fields. */
public final class MlkitAnnotationEvent {
}
