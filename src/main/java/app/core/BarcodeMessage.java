package app.core;

/** The model that BarcodeEncoder encodes; no caller reads its fields. */
public final class BarcodeMessage {
}
