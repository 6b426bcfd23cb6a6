package app.core;

/** The model that ThreeLevelEncoderConfig encodes; no caller reads its fields. */
public final class HealthEvent {
}
