/*
 * Single-method interface for a no-argument call that returns a value. It can be implemented by a
 * lambda or method reference and declares no checked exceptions.
 */
package app.core;

@FunctionalInterface
public interface ValueSupplier<T> {
    T get();
}
