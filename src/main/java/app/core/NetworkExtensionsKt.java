/*
 * Static helpers over ConnectivityManager and NetworkCapabilities that first check the receiver
 * argument for null and then pass straight through to the platform call. A null manager or
 * capabilities object therefore throws before the platform is reached.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkExtensionsKt {

    public static final NetworkCapabilities getNetworkCapabilities(ConnectivityManager manager, Network network) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        return manager.getNetworkCapabilities(network);
    }

    public static final boolean hasCapability(NetworkCapabilities capabilities, int capability) {
        Intrinsics.checkNotNullParameter(capabilities, "<this>");
        return capabilities.hasCapability(capability);
    }

    public static final void unregisterNetworkCallback(ConnectivityManager manager, ConnectivityManager.NetworkCallback networkCallback) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        // The callback is checked as well, so a null callback fails here rather than inside the
        // platform call.
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        manager.unregisterNetworkCallback(networkCallback);
    }

}
