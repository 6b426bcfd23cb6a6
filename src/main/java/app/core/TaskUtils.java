/*
 * Blocks until a Play services Task finishes or a few seconds pass, then returns its result or
 * throws. The continuation is registered on a dedicated single-thread executor rather than the
 * caller's thread.
 */
package app.core;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.ExecutorUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {
    public static final ExecutorService continuationExecutor =
            ExecutorUtils.buildSingleThreadExecutorService("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T await(Task<T> Event2) {
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Event2.continueWith(continuationExecutor, new Dispatcher(countDownLatch, 12));
            // Waits up to 3 seconds on the main thread and 4 elsewhere. The latch result is
            // ignored; the task state decides the outcome.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                countDownLatch.await(3L, TimeUnit.SECONDS);
            } else {
                countDownLatch.await(4L, TimeUnit.SECONDS);
            }
            if (Event2.isSuccessful()) {
                return Event2.getResult();
            } else {
                if (Event2.isCanceled()) {
                    throw new CancellationException("Task is already canceled");
                }
                // A completed task that neither succeeded nor was canceled has failed, so its
                // exception is wrapped.
                if (Event2.isComplete()) {
                    throw new IllegalStateException(Event2.getException());
                }
                // The task was still running when the wait ended.
                throw new TimeoutException();
            }
        } catch (Throwable thrown) {
            // Everything thrown in the try, including an InterruptedException from the wait, is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Erasure makes this cast unchecked, so checked exceptions pass without being declared.
        throw (E) thrown;
    }
}
