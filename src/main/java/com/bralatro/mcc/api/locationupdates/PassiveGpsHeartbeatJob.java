/*
 * Decides whether a passive GPS fix becomes a heartbeat and, if it does, queues HeartbeatWorker.
 * triggerPassiveLocationHeartbeat stamps the attempt time, refreshes settings and reads the
 * primary SIM's MCC/MNC. It uses that code to look up an accuracy threshold and a minimum
 * distance, then checks the fix against those limits and against the last position saved in
 * SharedPreferences. A fix that passes replaces the saved position through
 * saveLastRecordedLocation before the work is enqueued. The static fields hold process-wide state
 * shared by every call.
 */
package com.bralatro.mcc.api.locationupdates;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.work.ExistingWorkPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bralatro.datacollectorlib.SimIdentifier;
import com.bralatro.mcc.api.MccServiceSettings;
import io.mivezo.app.R;
import com.bralatro.mcc.api.extensionfunctions.SharedPrefExtensionsKt;
import com.bralatro.mcc.api.tools.BralatroTools;
import com.bralatro.mcc.api.workers.HeartbeatWorker;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.core.SimTelephony;
import app.core.TimeOffsetManager;

public final class PassiveGpsHeartbeatJob {

    /**
     * Counts accepted heartbeats since the process started. It is not persisted and, in this file,
     * appears only in log output.
     */
    public static int heartbeatCount;

    /**
     * Reloaded from SharedPreferences on every call, so the saved value, not this field, carries
     * the last position across process restarts.
     */
    public static double lastLatitude;

    public static double lastLongitude;
    public static final PassiveGpsHeartbeatJob INSTANCE = new PassiveGpsHeartbeatJob();

    public final void triggerPassiveLocationHeartbeat(Context context, Location location) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(location, "loc");
        SharedPreferences.Editor edit = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", 0).edit();
        // The attempt is stamped before any check, so it records every fix that arrives here,
        // including fixes skipped below.
        edit.putLong(context.getString(R.string.SHARED_PREF_KEY_PASSIVE_GPS_HB_ATTEMPT_TIMESTAMP), TimeOffsetManager.getCorrectedTimeMillis());
        edit.apply();
        // Runs before the MccServiceSettings threshold lookups below.
        MccServiceSettings.updateSettings(context);
        ConcurrentHashMap concurrentHashMap = SimTelephony.instances;
        SimTelephony simTelephony = SimTelephony.SimUtils.getInstance(context, SimIdentifier.PRIMARY);
        // Without a primary SIM, or a SIM with no identifier, no heartbeat is made, but the
        // attempt timestamp above is already saved.
        if (simTelephony == null) {
            return;
        }
        SimIdentifier simIdentifier = simTelephony.simIdentifier;
        if (simIdentifier == null) {
            return;
        }
        // The thresholds are looked up by this network code, so different operators can get
        // different limits.
        String simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString();
        MccServiceSettings mccServiceSettings = MccServiceSettings.INSTANCE;
        long passiveGpsAccuracyThreshold = mccServiceSettings.getPassiveGpsAccuracyThreshold(context, simMccMnc);
        long passiveGpsMinimumDistanceM = mccServiceSettings.getPassiveGpsMinimumDistanceM(context, simMccMnc);
        // A threshold of zero or less turns the accuracy check off. Example: with a threshold of
        // 50, an accuracy of 80 m gives 80 > 50 and the fix is skipped, while 30 m passes.
        if (passiveGpsAccuracyThreshold > 0 && location.getAccuracy() > passiveGpsAccuracyThreshold) {
            BralatroTools.logWarning(getClass().getSimpleName(), "Heartbeat location inaccurate (" + location.getAccuracy() + " > " + passiveGpsAccuracyThreshold + ") , skipping signal point");
            return;
        }
        // This file name is not the one used for the timestamps above; both names must stay
        // exactly as they are for saved data to be found.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        lastLatitude = SharedPrefExtensionsKt.getDouble(sharedPreferences, "last_recorded_location_lat", 0.0d);
        lastLongitude = SharedPrefExtensionsKt.getDouble(sharedPreferences, "last_recorded_location_lon", 0.0d);
        BralatroTools.log(getClass().getSimpleName(), "LOADING SAVED LAT AND LON " + lastLatitude + " / " + lastLongitude);
        // A saved latitude of 0.0 means no previous location, so the distance checks are skipped
        if (lastLatitude != 0.0d) {
            // Equality is exact on the doubles, so a fix even slightly off the saved point goes on
            // to the distance check.
            if (lastLatitude == location.getLatitude() && lastLongitude == location.getLongitude()) {
                BralatroTools.log("PassiveGpsHeartbeatJob", "The passive GPS event contains exactly the same location as the last saved event, skipping");
                return;
            }
            // distanceBetween writes the distance in meters into element 0 of this array.
            float[] distanceResults = new float[1];
            Location.distanceBetween(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude(), distanceResults);
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(distanceResults[0])}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            BralatroTools.log("PassiveGpsHeartbeatJob", "provider: " + location.getProvider() + " dist from last point(lat " + lastLatitude + " lon " + lastLongitude + "): " + format + " meters accuracy: " + location.getAccuracy() + "  lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Example: with a minimum of 100 m, a distance of 42.5 m gives 100 > 42.5 and the fix
            // is skipped. A minimum of 0 lets any fix that moved pass.
            if (passiveGpsMinimumDistanceM > distanceResults[0]) {
                BralatroTools.logWarning("PassiveGpsHeartbeatJob", "minimum distance not reached: " + distanceResults[0] + " - required " + passiveGpsMinimumDistanceM + ", skipping signal point");
                return;
            }
        }
        // Reached by the first fix, when no position is saved, or by a fix that passed every
        // check; it becomes the baseline for the next distance check.
        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
        saveLastRecordedLocation(Double.valueOf(lastLatitude), Double.valueOf(lastLongitude), sharedPreferences);
        heartbeatCount++;
        BralatroTools.log("PassiveGpsHeartbeatJob", "recording new heartbeat from  the passive GPS event(" + heartbeatCount + "): lat " + lastLatitude + " lon: " + lastLongitude);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(HeartbeatWorker.class);
        HashMap hashMap = new HashMap();
        // Both flags go to HeartbeatWorker as its input data; what each one changes is decided by
        // that worker.
        Boolean bool = Boolean.TRUE;
        hashMap.put("passive_gps_event", bool);
        hashMap.put("skip_timestamp_check", bool);
        Data bVar = new Data.Builder().putAll(hashMap).build();
        builder.setInputData(bVar);
        OneTimeWorkRequest idleJobRequest = builder.build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.getClass();
        // KEEP leaves any passive_location_heartbeat work that is still pending or running in
        // place and drops this request. Fixes that arrive close together then produce one
        // heartbeat, though each one's position is still saved above.
        workManager.enqueueUniqueWork("passive_location_heartbeat", ExistingWorkPolicy.KEEP, Collections.singletonList(idleJobRequest));
    }

    public final void saveLastRecordedLocation(Double latitude, Double longitude, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
        // If either coordinate is null, the stored position stays unchanged.
        if (latitude == null || longitude == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        SharedPrefExtensionsKt.putDouble(editor, "last_recorded_location_lat", latitude.doubleValue());
        SharedPrefExtensionsKt.putDouble(editor, "last_recorded_location_lon", longitude.doubleValue());
        // commit writes synchronously, so the new baseline is stored before the heartbeat work is
        // enqueued.
        editor.commit();
    }
}
