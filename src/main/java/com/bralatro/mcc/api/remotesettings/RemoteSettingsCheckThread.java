/*
 * Runs a remote settings check on a background thread and reports each outcome as a Boolean on one
 * shared RxJava subject. run() refuses to start while the static running flag is set, refreshes
 * local settings, then hands off to Companion.checkSettings. That method walks every SIM, fetches
 * and parses settings XML for it, logs the request and publishes one result per SIM. The static
 * flags are shared by every instance and the companion, so callers poll isRunning() or subscribe
 * to getSettingResultObservable(). A SIM pass that finishes without an exception leads to one
 * local broadcast asking the service to reinitialise.
 */
package com.bralatro.mcc.api.remotesettings;

import android.content.Context;
import android.content.Intent;

import com.bralatro.mcc.api.MccServiceSettings;
import com.bralatro.mcc.api.tools.HttpResponseException;
import com.bralatro.mcc.api.tools.HttpTools;
import com.bralatro.mcc.api.tools.BralatroMobileCountryNetworkCodeString;
import com.bralatro.mcc.api.tools.BralatroNetworkTools;
import com.bralatro.mcc.api.tools.BralatroTools;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.SimTelephony;
import app.core.TimeOffsetManager;

public final class RemoteSettingsCheckThread extends Thread {
    /**
     * Static, so every thread of this class shares it; run() and checkSettings both set it at
     * their start and clear it at their end.
     */
    public static boolean running;
    /**
     * This class only ever sets it to true, so once set, the fallback false result at the end of
     * checkSettings no longer fires.
     */
    public static boolean settingsCheckPerformed;

    public final Context context;

    /**
     * Holds the class-level API; the constructor ignores its marker argument.
     */
    public static final Companion companion = new Companion(null);
    public static final String TAG = RemoteSettingsCheckThread.class.getName();
    /**
     * A PublishSubject delivers only to observers subscribed at the time of onNext and replays
     * nothing, so subscribe before starting the thread or results are missed.
     */
    public static final PublishSubject<Boolean> settingResultSubject = PublishSubject.create();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Can be called without run() because it sets running itself. Outcomes: one result per SIM
         * when the daily gate is open; false once if the gate is closed; false once when the loop
         * ran no SIM pass and the flag was still unset; or false and an immediate stop when
         * roaming or Wi-Fi-only rules block a SIM.
         */
        public final void checkSettings(Context context) {
            setRunning(true);
            // After a forbidden answer the check waits a day; with no stored forbidden time it goes
            // ahead. The preference file name and key must match exactly whatever writes them.
            long lastForbiddenRequestTime = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", 0).getLong("last_forbidden_request_time", 0L);
            // Example: a forbidden time stored as 1,000,000 ms gives 1,000,000 + 86,400,000 =
            // 87,400,000, and checks resume once the corrected clock reaches that value.
            long nextAllowedTime = TimeUnit.DAYS.toMillis(1) + lastForbiddenRequestTime;
            // Set only when a SIM pass completes, and read once after all SIMs so that at most one
            // broadcast is sent.
            boolean reinitialise = false;
            if (nextAllowedTime <= TimeOffsetManager.getCorrectedTimeMillis()) {
                BralatroTools.log(RemoteSettingsCheckThread.TAG, "Performing Settings check");
                for (SimTelephony simTelephony : SimTelephony.SimUtils.getAllInstances(context)) {
                    // Stays empty when an exception is thrown before the URL is read, so that
                    // SIM's logged request then has an empty URL.
                    String url = "";
                    String data;
                    boolean result;
                    try {
                        BralatroMobileCountryNetworkCodeString simMccMnc = BralatroTools.getSimMccMnc(context, simTelephony.simIdentifier);
                        boolean wifiConnected = BralatroNetworkTools.isWifiConnected(context);
                        // On Wi-Fi both network rules are skipped; off Wi-Fi the roaming rule is
                        // tested before the Wi-Fi-only rule.
                        if (!wifiConnected) {
                            if (MccServiceSettings.isUserRoamingOnDataSim(context) && !MccServiceSettings.INSTANCE.isSettingsCheckingAllowedWhileRoaming()) {
                                BralatroTools.log(RemoteSettingsCheckThread.TAG, "User is roaming and not on Wi-Fi, aborting settings HTTP manager");
                                RemoteSettingsCheckThread.companion.publishSettingResult(false);
                                setRunning(false);
                                // Returning here skips the remaining SIMs, the fallback result and
                                // the reinitialise broadcast even if an earlier SIM set it;
                                // running is cleared first so a later check can start.
                                return;
                            } else if (MccServiceSettings.INSTANCE.getSendDataOnWifiOnly(context, simMccMnc.toString())) {
                                BralatroTools.log(RemoteSettingsCheckThread.TAG, "User is not on Wi-Fi, only Wi-Fi connection are allowed in the configuration (getSendDataOnWifiOnly)");
                                RemoteSettingsCheckThread.companion.publishSettingResult(false);
                                setRunning(false);
                                return;
                            }
                        }
                        BralatroTools.log(RemoteSettingsCheckThread.TAG, "Starting MccServiceRemoteSettingsHttpThread");
                        // The same instance is reused for each SIM; its external keys are set
                        // before the request string is built from them.
                        MccServiceRemoteSettings remoteSettings = MccServiceRemoteSettings.Companion.getInstance(context);
                        remoteSettings.setExternalSettingsKeys(MccServiceSettings.INSTANCE.getExternalSettingsKeys());
                        String xmlRequestString = remoteSettings.xmlRequestString();
                        BralatroTools.log(RemoteSettingsCheckThread.TAG, "Settings XML Request: " + xmlRequestString);
                        // Read here only so the log line has it; getData reads the same URL again.
                        url = MccServiceSettings.getRemoteSettingsUrl();
                        data = HttpTools.getData(context, MccServiceSettings.getRemoteSettingsUrl(), simMccMnc);
                        // With debug mode on and DEBUG_SETTINGS non-empty, the debug XML is parsed
                        // in place of the fetched data; the fetch still happens and its data is
                        // still logged.
                        if (MccServiceSettings.DEBUG_MODE_ENABLED && MccServiceSettings.INSTANCE.getDEBUG_SETTINGS().length() > 0) {
                            if (remoteSettings.parseSettingsXml(context, simMccMnc.toString(), MccServiceSettings.INSTANCE.getDEBUG_SETTINGS())) {
                                String str2 = RemoteSettingsCheckThread.TAG;
                                StringBuilder sb = new StringBuilder();
                                sb.append("Settings updated:");
                                sb.append(remoteSettings);
                                BralatroTools.log(str2, sb.toString());
                            }
                        } else if (remoteSettings.parseSettingsXml(context, simMccMnc.toString(), data)) {
                            String str3 = RemoteSettingsCheckThread.TAG;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Settings updated:");
                            sb.append(remoteSettings);
                            BralatroTools.log(str3, sb.toString());
                        }
                        // A separate try so a time-sync failure is only logged and does not turn a
                        // completed settings pass into a failure.
                        try {
                            BralatroTools.log(RemoteSettingsCheckThread.TAG, "Doing time sync with TimeSync");
                            TimeOffsetManager.getInstance().updateOffsets(context, 1);
                        } catch (Exception e) {
                            BralatroTools.logException("updateUtcRealtimeOffset in MccServiceRemoteSettingsHttpThread", e);
                        }
                        reinitialise = true;
                        result = true;
                    } catch (HttpResponseException e) {
                        // Caught before IOException so an HTTP error response still counts as a result
                        data = e.toString();
                        // An HTTP error response is still an answer, so it publishes true and does
                        // not set reinitialise.
                        BralatroTools.logException(RemoteSettingsCheckThread.TAG, e);
                        result = true;
                    } catch (IOException e) {
                        // Only I/O failures publish false; every other exception publishes true,
                        // so true means the attempt ended without a network failure, not that
                        // settings were parsed.
                        data = e.toString();
                        BralatroTools.logException(RemoteSettingsCheckThread.TAG, e);
                        result = false;
                    } catch (Exception e) {
                        data = e.toString();
                        BralatroTools.logException(RemoteSettingsCheckThread.TAG, e);
                        result = true;
                    }
                    // Reached by every SIM pass that did not return early, whatever its outcome.
                    RemoteSettingsCheckThread.companion.setSettingsCheckPerformed(true);
                    // The file name includes the SIM identifier, so each SIM's request and
                    // response are logged under a separate name.
                    MccServiceSettings.logRequest(context, "settings_request_" + simTelephony.simIdentifier + ".txt", url, null, data);
                    RemoteSettingsCheckThread.companion.publishSettingResult(result);
                }
                if (!getSettingsCheckPerformed()) {
                    BralatroTools.log(RemoteSettingsCheckThread.TAG, "Settings check not performed, collection not allowed in the current configuration");
                    publishSettingResult(false);
                }
            } else {
                BralatroTools.log(RemoteSettingsCheckThread.TAG, "HTTP 403 Forbidden response was less than 24 hours ago. Not doing settings check (" + nextAllowedTime + ")");
                publishSettingResult(false);
            }
            // Sent once after all SIMs through LocalBroadcastManager, so only receivers in this
            // app's process get it.
            if (reinitialise) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bralatro.mcc.api.REINITIALISE_SERVICE_ACTION"));
            }
            setRunning(false);
        }

        public final PublishSubject<Boolean> getSettingResultObservable() {
            return RemoteSettingsCheckThread.settingResultSubject;
        }

        public final boolean getSettingsCheckPerformed() {
            return RemoteSettingsCheckThread.settingsCheckPerformed;
        }

        public final boolean isRunning() {
            return RemoteSettingsCheckThread.running;
        }

        public final void publishSettingResult(boolean z) {
            // onNext calls subscribers synchronously on the calling thread, which is this
            // background thread unless they switch schedulers.
            getSettingResultObservable().onNext(z);
        }

        /**
         * Removes only the settings-check timestamp key; last_forbidden_request_time is left in
         * place, so the one-day gate still applies. Any failure is swallowed.
         */
        public final void resetLastSendingTimestamp(Context context) {
            try {
                context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", 0).edit().remove("last_settings_check_timestamp").apply();
            } catch (Exception e) {
            }
        }

        public final void setRunning(boolean z) {
            RemoteSettingsCheckThread.running = z;
        }

        public final void setSettingsCheckPerformed(boolean z) {
            RemoteSettingsCheckThread.settingsCheckPerformed = z;
        }
    }

    public RemoteSettingsCheckThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        Context context = this.context;
        try {
            // A second thread started while a check runs publishes false right away instead of
            // checking.
            if (running) {
                companion.publishSettingResult(false);
                return;
            }
            running = true;
            // Local settings are refreshed first so the roaming and Wi-Fi rules in checkSettings
            // read current values.
            MccServiceSettings.updateSettings(context);
            companion.checkSettings(context);
        } catch (Exception e) {
            BralatroTools.logException(TAG, e);
        }
        // Also reached after a caught exception, so the flag does not stay set; the early return
        // above skips it, leaving the flag to the thread that owns it.
        running = false;
    }
}
