package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * Service client that signs in with the account and scopes taken from ClientConfig.
 */
public abstract class AuthClient<T extends IInterface> extends ServiceClient<T> implements com.google.android.gms.common.api.a.e {

    public final Account account;

    public final Set scopes;

    public AuthClient(@org.jetbrains.annotations.NotNull
    Context context, @org.jetbrains.annotations.NotNull
    Looper looper, int clientId, @org.jetbrains.annotations.NotNull
    ClientConfig settings, @org.jetbrains.annotations.NotNull
    ConnectedListener connectionCallbacks, @org.jetbrains.annotations.NotNull
    FailedListener connectionFailedListener) {
        super(context, looper, ClientSupervisors.get(context), GoogleApiAvailability.getInstance(), clientId,
                new ConnectedListenerAdapter(requireListeners(connectionCallbacks, connectionFailedListener)),
                new FailedListenerAdapter(connectionFailedListener), settings.clientClassName);
        account = settings.account;
        Set requested = settings.scopes;
        for (Scope scope : (Set<Scope>) requested) {
            if (!requested.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // Keeps the config's own set object, so later changes to that set show through here.
        scopes = requested;
    }

    // Both listeners are checked before the base constructor wraps them.
    private static ConnectedListener requireListeners(ConnectedListener connectionCallbacks,
            FailedListener connectionFailedListener) {
        Guard.notNull(connectionCallbacks);
        Guard.notNull(connectionFailedListener);
        return connectionCallbacks;
    }

    @java.lang.Override
    public final void onInitialized() {
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final Set<Scope> getScopes() {
        // Reports no scopes unless sign-in is required, while getRequiredScopes always returns the
        // full set.
        return requiresSignIn() ? scopes : Collections.emptySet();
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final Set<Scope> getRequiredScopes() {
        return scopes;
    }

    @java.lang.Override
    public final Account getAccount() {
        return account;
    }
}
