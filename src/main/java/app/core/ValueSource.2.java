package app.core;

/**
 * Exposes a value of type T, with readiness reported apart from getValue.
 */
public interface ValueSource<T> {
    T getValue();

    boolean isReady();
}
