/*
 * Single-method source of values: get returns a T each time it is called.
 */
package app.core;

public interface ValueProvider<T> {
    T get();
}
