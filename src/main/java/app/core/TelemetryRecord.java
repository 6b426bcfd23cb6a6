package app.core;

/** The model that RecordEncoderConfig encodes; no caller reads its fields. */
public final class TelemetryRecord {
}
