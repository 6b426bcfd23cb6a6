/*
 * One callback, handed the ConnectionResult of the failed sign-in.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

/** Told when signing in for a connection fails. */
public interface SignInCallbacks {
    void handleSignInFailure(ConnectionResult connectionResult);
}
