/*
 * A single untyped mapping method, so implementations and callers handle the types themselves.
 */
package app.core;

/** Maps an input to its result. */
public interface Observer2 {
    Object map(Object input);
}
