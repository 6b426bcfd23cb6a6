package app.core;

/** The model that MessageEncoder, ModelEncoderConfig, ProtoEncoder, ProtobufConfig encode; no caller reads its fields. */
public final class EncodedMessage {
}
