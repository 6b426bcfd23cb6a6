/*
 * Decides, for work constraint tracking, which work specs need a connected network and whether a
 * given network state holds them back.
 */
package app.core;

import android.os.Build;

import androidx.work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(ConstraintTracker tracker) {
        super(tracker);
        Preconditions.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        Preconditions.checkNotNullParameter(workSpec, "workSpec");
        if (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        Preconditions.checkNotNullParameter(networkState, "value");
        // From API 26 the network must be both connected and validated; a connected but
        // unvalidated network is constrained there, yet not on older releases, where only
        // isConnected counts.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!networkState.isConnected || !networkState.isValidated) {
                return true;
            }
            return false;
        } else if (!networkState.isConnected) {
            return true;
        } else {
            return false;
        }
    }
}
