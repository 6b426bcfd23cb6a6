/*
 * A suspend-style source that yields a Value through a continuation, or collects with a
 * RawLogListResult.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueSource<Value> {
    Object collect(Continuation<? super Value> continuation);

    Object collectWith(RawLogListResult result, Continuation continuation);
}
