/*
 * Reports whether the active network is metered, delegating directly to ConnectivityManager.
 */
package app.core;

import android.net.ConnectivityManager;

public final class NetworkMeteredChecker {
    public static boolean isMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
