package app.core;

/** The model that EventProtoEncoder, UnsupportedEncoder encode; no caller reads its fields. */
public final class EncodedEvent {
}
