package app.core;

/** The model that ProtoEncoderConfig encodes; no caller reads its fields. */
public final class ProtoWriter {
}
