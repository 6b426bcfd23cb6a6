/*
 * Wraps a cancellation callback so it fires at most once. invoke forwards to onCancel, which
 * atomically swaps a flag from 0 to 1 and calls the wrapped handler only for the caller that wins
 * that swap.
 */
package app.core;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancellationHandler extends CancellationHandler {
    /**
     * The name passed to the updater must match the volatile int field exactly, or creating the
     * updater fails when the class is initialized.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancellationHandler.class, "_invoked");
    private volatile int _invoked;
    public final Function1<Throwable, Unit> handler;

    public OnceCancellationHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public final Object invoke(Object object) {
        this.onCancel((Throwable) object);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCancel(Throwable throwable) {
        // the handler runs at most once
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(throwable);
        }
    }

}
