package app.core;

/** The model that EventEncoderConfig encodes; no caller reads its fields. */
public final class TelemetryEvent {
}
