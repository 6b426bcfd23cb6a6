/*
 * Adapts a function stored on a ListenerRegistration.Builder to the unregister step of
 * UnregisterListenerMethod: the key picks the listener, and the stored function does the work
 * against the client.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Unregisters the listener of the given key through the unregister function set on the builder.
 */
public final class UnregisterTask<A extends Api.AnyClient, L> extends UnregisterListenerMethod<A, L> {
    public final ListenerRegistration.Builder<A, L> builder;

    public UnregisterTask(ListenerRegistration.Builder<A, L> builder, ListenerHolder.ListenerKey<L> key) {
        super(key);
        this.builder = builder;
    }

    @Override
    protected final void unregisterListener(A client, TaskCompletionSource<Boolean> completion) throws RemoteException {
        // The completion source is handed on, so the stored function must set its result, or the
        // returned task never completes.
        this.builder.unregisterMethod.accept(client, completion);
    }
}
