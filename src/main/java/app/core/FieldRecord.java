package app.core;

/** The model that FieldEncoder encodes; no caller reads its fields. */
public final class FieldRecord {
}
