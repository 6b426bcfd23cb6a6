package app.core;

/** The model that ModelEncoderConfig3, ModelTypeConfig encode; no caller reads its fields. */
public final class EncodedModel {
}
