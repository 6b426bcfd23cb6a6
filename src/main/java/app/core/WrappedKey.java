package app.core;

/** Key material wrapped by a CodecEngine. */
public interface WrappedKey {
}
