package app.core;

/** The model that SchemaRegistrar encodes; no caller reads its fields. */
public final class ProtoWriter3 {
}
