package app.core;

/** The model that BarcodeEncoderRegistrar encodes; no caller reads its fields. */
public final class BarcodeLogEvent {
}
