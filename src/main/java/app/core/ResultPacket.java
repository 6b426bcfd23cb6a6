/*
 * Ties an API client to its manager and routes every connection failure through one abstract
 * handler.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

/** The manager's connection to one API's client; connection failures go to handleFailure. */
public abstract class ResultPacket {
    public final ApiManager manager;
    public final Api.Client client;

    public ResultPacket(ApiManager manager, Api.Client client) {
        this.manager = manager;
        this.client = client;
    }

    public abstract void handleFailure(ConnectionResult result, Exception exception);

    /**
     * Final, so every failure reaches handleFailure with the same arguments.
     */
    public final void onConnectionFailed(ConnectionResult result, Exception exception) {
        handleFailure(result, exception);
    }
}
