/*
 * Base for cancellation callbacks; subclasses implement onCancel and also Function1's invoke.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A handler run with the cause when a coroutine is cancelled (kotlinx.coroutines' CancelHandlerBase
 * before 1.7).
 */
public abstract class CancellationHandler implements Function1 {
    public abstract void onCancel(Throwable cause);
}
