package app.core;

/** The model that EncoderRegistrar encodes; no caller reads its fields. */
public final class EventData {
}
