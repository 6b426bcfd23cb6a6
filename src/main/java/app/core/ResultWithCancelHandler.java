/*
 * Pairs a value with the function to run on cancellation; the constructor sets both fields once
 * and they never change.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/** A successful result together with the handler to run if it is cancelled (coroutines' old CompletedWithCancellation). */
public final class ResultWithCancelHandler {
    public final Object result;
    public final Function1 onCancellation;

    public ResultWithCancelHandler(Object result, Function1 onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
