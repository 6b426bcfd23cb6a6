/*
 * A single untyped transform; what input and output are depends on the implementation.
 */
package app.core;

/**
 * Turns one input into its output (a payload, a request's response, or nothing); checked failures
 * travel unchanged.
 */
public interface PayloadTransformer {
    Object transform(Object input);
}
