package app.core;

/** The model that MlKitRegistrar encodes; no caller reads its fields. */
public final class ModelWriter {
}
