package app.core;

/** The model that ImageLabelEncoderConfig encodes; no caller reads its fields. */
public final class ImageLabelPayload {
}
