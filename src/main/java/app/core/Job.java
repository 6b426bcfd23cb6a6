/*
 * Declares the coroutine job contract as a CoroutineContext element: lifecycle queries, starting,
 * cancelling, joining, attaching children and completion callbacks. DefaultImpls holds static
 * defaults that implementations can delegate to. Key2 holds the singleton key for looking up a job
 * in a context.
 */
package app.core;

import kotlinx.coroutines.ChildHandle;

import kotlinx.coroutines.ChildJob;

import kotlinx.coroutines.DisposableHandle;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface Job extends CoroutineContext.Element {
    CancellationException getCancellationException();

    final class DefaultImpls {
        public static void cancelDefault(final Job job) {
            job.cancelJob(null);
        }
        
        public static DisposableHandle invokeOnCompletionDefault(final Job job, final boolean onCancelling, final Function1 handler, final int mask) {
            // Bit 1 of mask forces onCancelling to false, and bit 2 sets invokeImmediately. For
            // example, mask 3 ignores onCancelling and invokes immediately.
            return job.invokeOnCompletionWithOptions((mask & 1) !=0 ? false : onCancelling,
                (mask & 2) != 0,
                handler);
        }
    }

    static final class Key2 implements CoroutineContext.Key<Job> {
        public static final Key2 KEY = new Key2();
    }
    


    /**
     * Always 0, computed through initDefaultValue.
     */
    int DEFAULT_VALUE = initDefaultValue();

    ChildHandle attachChild(final ChildJob child);
    boolean isCancelled();
    void cancelJob(CancellationException cancel);
    static int initDefaultValue() {
        return 0;
    }

    boolean isActive();
    DisposableHandle invokeOnCompletionWithOptions(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);
    boolean start();
    DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler);

    Object join(Continuation<? super Unit> continuation);
    
}
