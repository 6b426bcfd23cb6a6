package app.core;

/** The model that BarcodeProtoConfig encodes; no caller reads its fields. */
public final class BarcodeProtoMessage {
}
