package app.core;

/** The client options part of ClientComponents, ML Kit's logging event. */
public final class BarcodeOptions {
}
