/*
 * Builds a WorkManager NetworkState snapshot from a ConnectivityManager: whether the active
 * network is connected, validated, metered and not roaming. Validation is read from the active
 * network's capabilities. It falls back to false when the capabilities are missing, or when
 * reading them throws a SecurityException, which is logged.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import androidx.core.net.ConnectivityManagerCompat;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.NetworkApi21;
import androidx.work.impl.utils.NetworkApi23;

public final class NetworkStateUtils {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("NetworkStateTracker");
      Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"NetworkStateTracker\")");
      TAG = tag;
   }

   public static final NetworkState getNetworkState(ConnectivityManager manager) {
      Intrinsics.checkNotNullParameter(manager, "<this>");
      NetworkInfo androidActiveNetworkInfo = manager.getActiveNetworkInfo();
      // A null active network info counts as disconnected.
      boolean androidConnected = androidActiveNetworkInfo != null && androidActiveNetworkInfo.isConnected();

      boolean connectionValidated;
      try {
         NetworkCapabilities capabilities = NetworkApi21.getNetworkCapabilitiesCompat(manager, NetworkApi23.getActiveNetworkCompat(manager));
         if (capabilities != null) {
            connectionValidated = NetworkApi21.hasCapabilityCompat(capabilities, 16);
         } else {
            connectionValidated = false;
         }
      } catch (SecurityException e) {
         WorkLogger.get().error(TAG, "Unable to validate active network", e);
         connectionValidated = false;
      }

      boolean metered = ConnectivityManagerCompat.isActiveNetworkMetered(manager);
      // With no active network info, both connected and notRoaming are false.
      boolean notRoaming = androidActiveNetworkInfo != null && !androidActiveNetworkInfo.isRoaming();
      return new NetworkState(androidConnected, connectionValidated, metered, notRoaming);
   }
}
