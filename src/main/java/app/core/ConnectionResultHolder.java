/*
 * Pairs a ConnectionResult with an int code. The constructor rejects a null result through
 * Preconditions.checkNotNull, while code may take any value.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int code;

    public ConnectionResultHolder(ConnectionResult connectionResult, int code) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.code = code;
    }
}
