package app.core;

/** The model that FiveLevelEncoderConfig encodes; no caller reads its fields. */
public final class MetricsEvent {
}
