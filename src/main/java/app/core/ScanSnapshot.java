/*
 * Network callback that copies connectivity changes into a NetworkDataSource. onAvailable sets its
 * Wi-Fi flag to TRUE, and onLost and onUnavailable set it to FALSE. Each change is also pushed to
 * the source's mobileDataSubject. An exception from that push is caught and logged with the
 * callback's name, so it does not propagate out of the callback.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;


public final class ScanSnapshot extends ConnectivityManager.NetworkCallback {
    public final NetworkDataSource wifiState;

    public ScanSnapshot(NetworkDataSource networkDataSource) {
        super();
        this.wifiState = networkDataSource;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        // Throws before any state changes if a null network is passed.
        Intrinsics.checkNotNullParameter(network, "network");
        Boolean bool = Boolean.TRUE;
        // The flag is set before the push, so it is already updated even if onNext then throws.
        this.wifiState.setWifiConnected(bool);
        try {
            this.wifiState.mobileDataSubject.onNext(bool);
        } catch (Exception e) {
            PhoneStateUtils.logMessage(ScanSnapshot.class.getName(), "networkCallbackWifi onAvailable " + e);
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        Boolean bool = Boolean.FALSE;
        this.wifiState.setWifiConnected(bool);
        try {
            this.wifiState.mobileDataSubject.onNext(bool);
        } catch (Exception e) {
            PhoneStateUtils.logMessage(ScanSnapshot.class.getName(), "networkCallbackWifi onLost " + e);
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onUnavailable() {
        // onUnavailable receives no Network, so there is nothing to null-check. The base
        // implementation runs before the state change.
        super.onUnavailable();
        Boolean bool = Boolean.FALSE;
        this.wifiState.setWifiConnected(bool);
        try {
            this.wifiState.mobileDataSubject.onNext(bool);
        } catch (Exception e) {
            PhoneStateUtils.logMessage(ScanSnapshot.class.getName(), "networkCallbackWifi onUnavailable " + e);
        }
    }
}
