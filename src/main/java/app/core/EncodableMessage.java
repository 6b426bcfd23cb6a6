package app.core;

/** The model that MlKitBarcodeProtoRegistrar encodes; no caller reads its fields. */
public final class EncodableMessage {
}
