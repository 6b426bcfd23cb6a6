/*
 * Handles location-update broadcasts that carry one custom action. It pulls the Location from the
 * "location" extra and passes only GPS fixes on to PassiveGpsHeartbeatJob; fixes from other
 * providers are logged and dropped. Any exception inside onReceive is caught and logged, so a bad
 * broadcast does not crash the receiver.
 */
package com.bralatro.mcc.api.locationupdates;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;

import com.bralatro.mcc.api.tools.BralatroTools;
import app.core.CharArrayToStringKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * The companion has no members and is not used anywhere in this file.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            // Broadcasts with any other action, or a null action, fall through with no effect.
            if (StringsKt.equals(intent.getAction(), "com.bralatro.aptus.locationupdatespendingintent.action.PROCESS_UPDATES", false)) {
                BralatroTools.log("LocationUpdatesBroadcastReceiver", "LocationUpdatesBroadcastReceiver received");
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    Object locationExtra = extras.get("location");
                    if (locationExtra != null) {
                        // If the extra is not a Location, this cast throws ClassCastException, and
                        // the catch below logs it.
                        Location location = (Location) locationExtra;
                        // Only GPS fixes trigger a passive heartbeat
                        if (StringsKt.equals(location.getProvider(), "gps", false)) {
                            PassiveGpsHeartbeatJob.INSTANCE.triggerPassiveLocationHeartbeat(context, location);
                        } else {
                            BralatroTools.logWarning("LocationUpdatesBroadcastReceiver", location.getProvider() + " location, ignoring");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception's string form is logged; its stack trace is discarded.
            BralatroTools.logError("LocationUpdatesBroadcastReceiver", String.valueOf(e));
        }
    }
}
