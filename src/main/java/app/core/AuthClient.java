/*
 * Base for Google Play services clients that carry an account and a set of scopes taken from
 * ClientSettings. The constructor checks both listeners and hands the context,
 * GmsClientSupervisor, GoogleApiAvailability, clientId and wrapped listeners to BaseGmsClient. It
 * then stores the settings' account and requested scopes in final fields. The getters only read
 * those fields, so they return the same values for the client's whole lifetime.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;
import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class AuthClient<T extends IInterface> extends BaseGmsClient<T> implements Api.Client {

    public final Account account;

    public final Set scopes;

    public AuthClient(@org.jetbrains.annotations.NotNull
    Context context, @org.jetbrains.annotations.NotNull
    Looper looper, int clientId, @org.jetbrains.annotations.NotNull
    ClientSettings settings, @org.jetbrains.annotations.NotNull
    ConnectionCallbacks connectionCallbacks, @org.jetbrains.annotations.NotNull
    OnConnectionFailedListener connectionFailedListener) {
        // The listener check lives in a static helper because code inside the super(...) arguments
        // cannot use instance members; a null listener throws before BaseGmsClient is built.
        super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), clientId,
                new DelegatingProgressListener(requireListeners(connectionCallbacks, connectionFailedListener)),
                new FailedListenerAdapter(connectionFailedListener), settings.zac());
        account = settings.getAccount();
        Set requested = settings.getAllRequestedScopes();
        for (Scope scope : (Set<Scope>) requested) {
            if (!requested.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // scopes holds the very set that ClientSettings returned, so getScopes hands out that same
        // instance.
        scopes = requested;
    }

    // Both listeners are checked before the base constructor wraps them.
    private static ConnectionCallbacks requireListeners(ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        Preconditions.checkNotNull(connectionCallbacks);
        Preconditions.checkNotNull(connectionFailedListener);
        return connectionCallbacks;
    }

    public final void onInitialized() {
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        // Returns the full scope set only when requiresSignIn() is true and an empty set
        // otherwise; a client whose requiresSignIn() is false reports no scopes here, while
        // getScopes still reports all of them.
        return requiresSignIn() ? scopes : Collections.emptySet();
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final Set<Scope> getScopes() {
        return scopes;
    }

    @java.lang.Override
    public final Account getAccount() {
        return account;
    }
}
