package app.core;

/** The model that MetadataEncoder encodes; no caller reads its fields. */
public final class MetadataRecord {
}
