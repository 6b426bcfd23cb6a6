package app.core;

/** The model that FieldSchemaBuilder encodes; no caller reads its fields. */
public final class SchemaItem {
}
