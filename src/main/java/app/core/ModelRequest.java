package app.core;

/** The model that BarcodeModelRegistrar encodes; no caller reads its fields. */
public final class ModelRequest {
}
