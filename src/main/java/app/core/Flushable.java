/*
 * An interface with a single flush method, generic in K and V.
 */
package app.core;

public interface Flushable<K, V> {
    void flush();
}
