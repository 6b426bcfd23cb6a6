/*
 * Keeps a listener holder and a pending flag under this object's lock, and hands one result to a
 * helper. deliverResult takes the holder's notifier and the pending flag, clears the holder, then
 * completes the handle with false if no notifier is left, or else passes everything to the helper.
 * flushPending clears the flag and dispatches to the current notifier. replaceHolder swaps in a
 * new holder and clears the old one.
 */
package app.core;

public final class PendingResultCallback implements ResultCallback, ResultDelivery {
    public final ResultDispatcher dispatcher;
    public ListenerHolder holder;
    public boolean pending;
    public final PendingHelper helper;

    public PendingResultCallback(ResultDispatcher dispatcher, ListenerHolder holder, PendingHelper pendingHelper) {
        this.dispatcher = dispatcher;
        this.pending = true;
        this.holder = holder;
        this.helper = pendingHelper;
    }

    @Override
    public final void deliverResult(com.google.android.gms.common.api.Api.AnyClient eVar, Object obj) {
        ListenerHolder.Notifier notifier;
        boolean z;
        com.google.android.gms.internal.location.LocationClient aVar = (com.google.android.gms.internal.location.LocationClient) eVar;
        CompletionHandle completionHandle = (CompletionHandle) obj;
        // Reading and clearing happen in one locked block, so a concurrent flushPending or
        // replaceHolder cannot see a half-cleared holder. The helper and the completion run
        // outside the lock.
        synchronized (this) {
            notifier = this.holder.notifier;
            z = this.pending;
            ListenerHolder listenerHolder = this.holder;
            listenerHolder.owner = null;
            listenerHolder.notifier = null;
        }
        if (notifier == null) {
            completionHandle.complete(Boolean.FALSE);
        } else {
            this.helper.deliver(aVar, notifier, z, completionHandle);
        }
    }

    @Override
    public final synchronized ListenerHolder getHolder() {
        return this.holder;
    }

    @Override
    public final void flushPending() {
        ListenerHolder.Notifier notifier;
        synchronized (this) {
            this.pending = false;
            notifier = this.holder.notifier;
        }
        if (notifier != null) {
            this.dispatcher.dispatch(notifier, 2441);
        }
    }

    @Override
    public final synchronized void replaceHolder(ListenerHolder listenerHolder) {
        ListenerHolder listenerHolder2 = this.holder;
        if (listenerHolder2 != listenerHolder) {
            listenerHolder2.owner = null;
            listenerHolder2.notifier = null;
            this.holder = listenerHolder;
        }
    }
}
