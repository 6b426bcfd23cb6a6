package app.core;

/** The model that BarcodeConfigRegistrar2 encodes; no caller reads its fields. */
public final class FailureListenerSource {
}
