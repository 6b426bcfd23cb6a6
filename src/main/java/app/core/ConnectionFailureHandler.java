/*
 * Receives connection progress reports for one API client and, on a sign-in failure, tears that
 * client's connection down. The manager's handler and its connections map, keyed by apiKey, are
 * shared with ApiManager. onReportServiceBinding only posts work to that handler, and
 * handleSignInFailure must itself run on the handler thread of the connection it finds.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

public final class ConnectionFailureHandler implements BaseGmsClient.ConnectionProgressReportCallbacks, SignInCallbacks {
    public final ApiManager apiManager;
    public final ApiKey apiKey;
    public final Api.Client client;
    public IAccountAccessor signInClient = null;
    public Set requestedScopes = null;
    public boolean signingIn = false;

    public ConnectionFailureHandler(ApiManager apiManager, Api.Client client, ApiKey apiKey) {
        this.apiManager = apiManager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        // Posts a ConnectionFailedRunnable carrying the result to the manager's handler, so the
        // reporting thread does no connection work itself.
        this.apiManager.handler.post(new ConnectionFailedRunnable(this, connectionResult));
    }

    public final void handleSignInFailure(ConnectionResult connectionResult) {
        // Looks up the live connection for this apiKey; if none is registered, the failure is
        // ignored.
        ResultPacket resultPacket = (ResultPacket) this.apiManager.connections.get(this.apiKey);
        if (resultPacket != null) {
            // Throws unless the call is on the manager's handler thread.
            Preconditions.checkHandlerThread(resultPacket.manager.handler);
            Api.Client client = resultPacket.client;
            // The client is disconnected with a reason naming its class and the result, and only
            // then is the failure passed on with a null second argument.
            client.disconnect("onSignInFailed for " + client.getClass().getName() + " with " + connectionResult);
            resultPacket.handleFailure(connectionResult, null);
        }
    }
}
