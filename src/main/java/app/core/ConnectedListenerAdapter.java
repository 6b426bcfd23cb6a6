package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Passes a client's connection callbacks on to the API's connection callbacks. */
public final class ConnectedListenerAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks callbacks;

    public ConnectedListenerAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        callbacks.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
