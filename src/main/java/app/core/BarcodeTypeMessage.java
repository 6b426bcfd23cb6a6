package app.core;

/** The model that BarcodeTypeConfig encodes; no caller reads its fields. */
public final class BarcodeTypeMessage {
}
