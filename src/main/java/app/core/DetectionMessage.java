package app.core;

/** The model that ObjectDetectionEncoder encodes; no caller reads its fields. */
public final class DetectionMessage {
}
