/*
 * Runnable that performs one of two deferred actions, chosen by the constructor that built it. It
 * either counts an ad unit as visible on a tracker or applies consent from a bundle on an
 * analytics handler. In both cases it uses the timestamp captured at construction, not the time
 * run() executes.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeferredActionRunnable implements Runnable {
    /**
     * kind is 0 for the tracker constructor and 1 for the handler one. target and payload swap
     * roles between the two, so run() casts them per kind.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final long timestamp;

    public DeferredActionRunnable(AnalyticsHandler analyticsHandler, Bundle bundle, long timestamp) {
        this.kind = 1;
        this.payload = analyticsHandler;
        this.target = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int i = this.kind;
        long time = this.timestamp;
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        switch (i) {
            case 0:
                AdExposureTracker tracker = (AdExposureTracker) targetValue;
                String adUnitId = (String) payloadValue;
                tracker.verifyWorkerThread();
                Preconditions.checkNotEmpty(adUnitId);
                CountMap adCounts = tracker.adCounts;
                // An empty map means no ad is counted yet, so this ad's time becomes firstAdTime;
                // the new id is then always inserted below.
                if (adCounts.isEmpty()) {
                    tracker.firstAdTime = time;
                }
                Integer num = (Integer) adCounts.getOrDefault(adUnitId, null);
                if (num != null) {
                    adCounts.put(adUnitId, Integer.valueOf(num.intValue() + 1));
                    return;
                } else if (adCounts.size >= 100) {
                    Logger4 logger = tracker.runtime.logger;
                    AppMeasurement.checkInitialized(logger);
                    logger.warning.log("Too many ads visible");
                    return;
                } else {
                    adCounts.put(adUnitId, 1);
                    tracker.adStartTimes.put(adUnitId, time);
                    return;
                }
            default:
                AnalyticsHandler analyticsHandler = (AnalyticsHandler) payloadValue;
                Bundle bundle = (Bundle) targetValue;
                // Consent is applied with 0 only when the app id is empty; otherwise only an info
                // line is logged.
                if (TextUtils.isEmpty(analyticsHandler.runtime.appIdentity().getAppId())) {
                    analyticsHandler.applyConsent(bundle, 0, time);
                    return;
                }
                Logger4 handlerLogger = analyticsHandler.runtime.logger;
                AppMeasurement.checkInitialized(handlerLogger);
                handlerLogger.info.log("Using developer consent only; google app id found");
                return;
        }
    }

    public DeferredActionRunnable(AdExposureTracker tracker, String adUnitId, long timestamp) {
        this.kind = 0;
        this.target = tracker;
        this.payload = adUnitId;
        this.timestamp = timestamp;
    }
}
