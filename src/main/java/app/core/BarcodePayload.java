package app.core;

/** The model that BarcodePayloadEncoderConfig encodes; no caller reads its fields. */
public final class BarcodePayload {
}
