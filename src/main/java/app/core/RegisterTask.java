/*
 * Adapts a builder's register function to the Play services RegisterListenerMethod. The listener
 * registration then runs when the API framework calls registerListener.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Registers the listener through the register function set on the builder.
 */
public final class RegisterTask<A extends Api.AnyClient, L> extends RegisterListenerMethod<A, L> {
    public final ListenerRegistration.Builder<A, L> builder;

    public RegisterTask(ListenerRegistration.Builder<A, L> builder, ListenerHolder<L> holder, Feature[] features, boolean autoResolve, int methodKey) {
        // holder, features, autoResolve and methodKey pass straight through to
        // RegisterListenerMethod.
        super(holder, features, autoResolve, methodKey);
        this.builder = builder;
    }

    @Override
    protected final void registerListener(A client, TaskCompletionSource<Void> completion) throws RemoteException {
        // Nothing here completes the completion source, so the register function must do it, or
        // the registration Task never finishes.
        this.builder.registerMethod.accept(client, completion);
    }
}
