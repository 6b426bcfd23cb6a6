package app.core;

/** The model that ProtoSchemaConfig2 encodes; no caller reads its fields. */
public final class EncodableRecord {
}
