/*
 * Runs the follow-up to a client connection attempt. It looks up the API's entry in the manager's
 * map by key and reports a failed result to that entry. On success it asks the client for its
 * remote service, using the sign-in account accessor and requested scopes when the client needs
 * sign-in, and otherwise no accessor and the connectionless scopes.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public final class ConnectionFailedRunnable implements Runnable {
    public final ConnectionFailureHandler owner;
    public final ConnectionResult result;

    public ConnectionFailedRunnable(ConnectionFailureHandler ownerArg, ConnectionResult resultArg) {
        this.owner = ownerArg;
        this.result = resultArg;
    }

    @Override
    public final void run() {
        ConnectionFailureHandler owner2 = this.owner;
        ResultPacket packet = (ResultPacket) owner2.apiManager.apiMap.get(owner2.apiKey);
        // If the entry is gone from the map by the time this runs, the result is dropped.
        if (packet == null) {
            return;
        }
        ConnectionResult connectionResult = this.result;
        if (!connectionResult.isSuccess()) {
            packet.onConnectionFailed(connectionResult, null);
            return;
        }
        owner2.signingIn = true;
        Api.Client client = owner2.client;
        if (client.requiresSignIn()) {
            if (owner2.signingIn) {
                IAccountAccessor accessor = owner2.signInClient;
                // Without an account accessor no service is requested yet.
                if (accessor != null) {
                    client.getRemoteService(accessor, owner2.requestedScopes);
                    return;
                }
                return;
            }
            return;
        }
        // A SecurityException from the broker disconnects the client and becomes a failed
        // ConnectionResult reported to the same entry, so it is not thrown out of run.
        try {
            client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
        } catch (SecurityException e) {
            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
            client.disconnect("Failed to get service from broker.");
            packet.onConnectionFailed(new ConnectionResult(10), null);
        }
    }
}
