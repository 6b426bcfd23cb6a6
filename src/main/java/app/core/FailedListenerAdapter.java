/*
 * Bridges the BaseGmsClient failure callback to an API-level OnConnectionFailedListener.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Passes a client's connection failure on to the API's listener. */
public final class FailedListenerAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public FailedListenerAdapter(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Passes the ConnectionResult on unchanged.
        listener.onConnectionFailed(result);
    }
}
