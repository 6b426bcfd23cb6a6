package app.core;

/** The model that BarcodeConfigRegistrar encodes; no caller reads its fields. */
public final class EncodedValue {
}
