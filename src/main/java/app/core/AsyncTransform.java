/*
 * Single-method interface mapping an input value to a ListenableExecutorFuture of the result.
 */
package app.core;

/**
 * Turns an input into a future of the output; ChainedFuture applies it once the input is done.
 */
public interface AsyncTransform<I, O> {
    ListenableExecutorFuture<O> apply(I input);
}
