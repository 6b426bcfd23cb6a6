package app.core;

/** The model that ModelEncoderConfig2 encodes; no caller reads its fields. */
public final class Model {
}
