package app.core;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ConnectionFailureHandler implements ServiceClient.ProgressCallbacks, SignInCallbacks {
    public final ApiManager apiManager;
    public final ApiKey apiKey;
    public final com.google.android.gms.common.api.a.e client;
    public com.google.android.gms.common.internal.b signInClient = null;
    public Set requestedScopes = null;
    public boolean signingIn = false;

    public ConnectionFailureHandler(ApiManager apiManager, com.google.android.gms.common.api.a.e client, ApiKey apiKey) {
        this.apiManager = apiManager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void reportConnectionResult(ConnectionResult connectionResult) {
        // Handling is posted to apiManager.handler, so it runs on that handler's thread rather
        // than the caller's.
        this.apiManager.handler.post(new ConnectionResultTask(this, connectionResult));
    }

    /**
     * Does nothing if no entry exists for apiKey. It must run on the manager's handler thread, and
     * it passes the result to handleFailure with null as the second argument.
     */
    public final void handleSignInFailure(ConnectionResult connectionResult) {
        ResultPacket resultPacket = (ResultPacket) this.apiManager.connections.get(this.apiKey);
        if (resultPacket != null) {
            ThreadChecks.checkHandlerThread(resultPacket.manager.handler);
            com.google.android.gms.common.api.a.e client = resultPacket.client;
            client.d("onSignInFailed for " + client.getClass().getName() + " with " + connectionResult);
            resultPacket.handleFailure(connectionResult, null);
        }
    }
}
