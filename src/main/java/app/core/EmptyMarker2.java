package app.core;

/** The model that BarcodeEncoderConfig encodes; no caller reads its fields. */
public final class EmptyMarker2 {
}
