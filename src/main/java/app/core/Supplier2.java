/*
 * A single-method supplier returning an untyped Object, which callers cast.
 */
package app.core;

public interface Supplier2 {
    Object get();
}
