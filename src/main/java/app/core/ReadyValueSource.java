/*
 * Two independent queries; the interface itself sets no order between them.
 */
package app.core;

/**
 * Exposes a value of type T, with readiness reported apart from getValue.
 */
public interface ReadyValueSource<T> {
    T getValue();

    boolean isReady();
}
