package app.core;

/** The model that RwEncoder encodes; no caller reads its fields. */
public final class RwModel {
}
