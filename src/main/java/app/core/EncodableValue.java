package app.core;

/** The model that ProtoSchemaConfig encodes; no caller reads its fields. */
public final class EncodableValue {
}
