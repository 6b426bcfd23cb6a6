package app.core;

/** What AbstractCodec stands on; concrete codecs add their own methods. */
public interface Codec {
}
