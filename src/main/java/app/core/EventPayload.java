package app.core;

/** The model that EncoderConfigurator, ProtoEncoder3, SchemaHolder encode; no caller reads its fields. */
public final class EventPayload {
}
