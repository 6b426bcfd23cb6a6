/*
 * Runs the method registered on a DelegatingApiRequest against a connection's client and reports
 * the outcome through a CompletionHandle. Remote and runtime failures become exceptions on that
 * handle, except a dead connection, which is rethrown to the caller; recordResult tracks the
 * handle in an EventBroker until its task completes.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class FeatureResolvingCall extends ApiCall {
    public final CompletionHandle completer;
    public final ApiRequest request;
    public final DataMatrixWriter featureResolver;

    public FeatureResolvingCall(int type, DelegatingApiRequest delegatingRequest, CompletionHandle completionHandle,
                                DataMatrixWriter dataMatrixWriter) {
        super(type);
        this.completer = completionHandle;
        this.request = delegatingRequest;
        this.featureResolver = dataMatrixWriter;
        // Type 2 calls may not ask for missing features to be resolved automatically; that
        // combination is rejected at construction.
        if (type == 2 && delegatingRequest.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWith(Status status) {
        ApiException exception = ApiExceptions.fromStatus(status);
        this.completer.setException(exception);
    }

    @Override
    public final void run(ClientConnection connection) throws DeadObjectException {
        CompletionHandle completer = this.completer;
        // The cast holds because the constructor only accepts a DelegatingApiRequest for this
        // field.
        try {
            ((DelegatingApiRequest) this.request).registration.method.execute(connection.client, completer);
        } catch (DeadObjectException e) {
            // DeadObjectException is a RemoteException, so it is caught first and rethrown instead
            // of being turned into a Status.
            throw e;
        } catch (RemoteException e2) {
            failWith(RemoteCallHandler.toStatus(e2));
        } catch (RuntimeException e3) {
            completer.setException(e3);
        }
    }

    @Override
    public final void recordResult(EventBroker eventBroker, boolean z) {
        // The handle is recorded with the flag before the listener is attached, so the broker
        // already holds it when the listener runs.
        eventBroker.pendingCompletions.put(this.completer, Boolean.valueOf(z));
        CompletionHandle completer = this.completer;
        completer.task.addOnCompleteListener(new SubscriptionHandle(eventBroker, completer));
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        this.completer.setException(exception);
    }

    @Override
    public final boolean isAutoResolveEnabled(ClientConnection connection) {
        return this.request.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection connection) {
        return this.request.features;
    }
}
