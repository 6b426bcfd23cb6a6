/*
 * Packs one of several small deferred tasks into a single Runnable. The constructor stores an
 * integer selector and three untyped slots, and run() casts those slots to the types its selected
 * branch expects before doing that task. What first, second and third mean depends entirely on
 * kind, so a caller must pass objects of the matching types or run() fails on the cast. Kind 0
 * relays a surface-prepared camera callback, kind 2 hands a runnable and a completer to a wrapped
 * executor, and any kind other than 0, 1 and 2 runs a callable and chains its result onto a
 * completion handle.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraTaskRunnable implements Runnable {
    /**
     * Arguments for the selected task; the casts in run() fix the type each one must have for each
     * kind.
     */
    public final Object first, second, third;

    // Selects which of the bundled tasks run() performs.
    public final int kind;

    /**
     * Stores the selector and the arguments without checking them, so a type mismatch only shows
     * up when run() casts.
     */
    public CameraTaskRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Forwarder, the capture session and the prepared Surface, and
                // passes the session and surface to the forwarder's callback field.
                CaptureSessionCallbacks.Forwarder forwarder = (CaptureSessionCallbacks.Forwarder) this.first;
                SessionCallbackCompat.onSurfacePrepared(forwarder.callback, (CameraCaptureSession) this.second, (Surface) this.third);
                return;
            case 1:
                QueryInterceptingDatabase database = (QueryInterceptingDatabase) this.first;
                SqlQuery query = (SqlQuery) this.second;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) this.third;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                query.getSql();
                throw null;
            case 2:
                // In kind 2, getClass() on the wrapper throws NullPointerException if it is null,
                // before the runnable and completer are wrapped in a TaskDispatcher and posted to
                // the delegate executor.
                ExecutorWrapper wrapper = (ExecutorWrapper) this.first;
                Runnable runnable = (Runnable) this.second;
                FutureAdapter.Completer completer = (FutureAdapter.Completer) this.third;
                wrapper.getClass();
                wrapper.delegate.execute(new TaskDispatcher(runnable, 18, completer));
                return;
            default:
                // This branch invokes the callable on the current thread and attaches a
                // continuation, run on executor, to the Event2 it returns.
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                CompletionHandle completionHandle = (CompletionHandle) this.third;
                ExecutorService executorService = TaskUtils.continuationExecutor;
                // An exception from call(), the cast to Event2 or continueWith goes to the
                // completion handle through setException, so run() still returns normally.
                try {
                    ((Event2) callable.call()).continueWith(executor, new DelegatingCallback(completionHandle, 11));
                    return;
                } catch (Exception e) {
                    completionHandle.setException(e);
                    return;
                }
        }
    }
}
