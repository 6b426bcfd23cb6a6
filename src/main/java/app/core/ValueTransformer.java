/*
 * Declares one transform that takes a function of the current value and a continuation, and
 * returns an Object.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface ValueTransformer<T> {
    Object transform(Function2<? super T, ? super Continuation<? super T>, ? extends Object> action, Continuation<? super T> continuation);
}
