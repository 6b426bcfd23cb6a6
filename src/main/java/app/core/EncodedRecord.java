package app.core;

/** The model that EncodedRecordEncoderConfig, ProtoSchemaRegistrar encode; no caller reads its fields. */
public final class EncodedRecord {
}
