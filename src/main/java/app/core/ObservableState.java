/*
 * Holds a value of type T and a set of listeners, with both guarded by one lock object. setValue
 * stores a changed value and posts a notification task, carrying a snapshot of the listeners, to
 * the main executor. Removing the last listener calls onInactive. Subclasses supply load, onActive
 * and onInactive.
 */
package app.core;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableState<T> {
    public final Context appContext;
    public final Object lock;
    public final LinkedHashSet<ValueConsumer<T>> listeners;
    public final MainExecutor taskRunner;
    public T value;

    public ObservableState(Context context, MainExecutor taskRunner) {
        this.taskRunner = taskRunner;
        // Keeping the application context avoids holding on to a shorter-lived context passed in
        // by the caller.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
    }

    public final void removeListener(ValueConsumer<T> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (this.lock) {
            // onInactive runs only when a listener was actually removed and none remain; removing
            // an unknown listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                onInactive();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void setValue(T t) {
        synchronized (this.lock) {
            // Listeners are only notified when the value actually changes.
            if (this.value != null && Intrinsics.areEqual(this.value, t)) {
                return;
            }
            // A null current value never counts as equal, so setting null twice still notifies
            // twice.
            this.value = t;
            // The task gets a copy of the listeners, so later changes to the set do not affect it,
            // and it runs outside the lock.
            List<ValueConsumer<T>> listenersList = kotlin.collections.CollectionsKt.toList(this.listeners);
            ((MainExecutor) this.taskRunner).handlerExecutor.execute(new TaskRunnable(listenersList, 14, this));
            Unit unit = Unit.INSTANCE;
        }
    }

    public abstract T load();

    public abstract void onActive();

    public abstract void onInactive();
}
