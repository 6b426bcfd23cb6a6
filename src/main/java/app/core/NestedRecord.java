package app.core;

/** The model that NestedEncoder encodes; no caller reads its fields. */
public final class NestedRecord {
}
