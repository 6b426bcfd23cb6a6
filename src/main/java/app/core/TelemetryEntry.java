package app.core;

/** The model that EntryEncoderConfig encodes; no caller reads its fields. */
public final class TelemetryEntry {
}
