/*
 * Receives Firebase session changes on behalf of Crashlytics. Each change is logged at debug level
 * when that tag allows it, and its session id is kept in sessionId. Whether data may be collected
 * is asked of the data-collection arbiter on every call instead of being cached.
 */
package app.core;

import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import android.util.Log;

import com.google.firebase.sessions.api.SessionSubscriber;

public final class CrashlyticsSessionSubscriber implements SessionSubscriber {
    public final DataCollectionArbiter dataCollection;
    /**
     * Null until the first onSessionChanged call; afterwards it holds the id of the most recent
     * session.
     */
    public String sessionId = null;

    public CrashlyticsSessionSubscriber(DataCollectionArbiter dataCollection) {
        this.dataCollection = dataCollection;
    }

    @Override
    public final void onSessionChanged(SessionSubscriber.SessionDetails sessionDetails) {
        StringBuilder sb;
        sb = new StringBuilder("App Quality Sessions session changed: ");
        sb.append(sessionDetails);
        String string = sb.toString();
        // 3 is Log.DEBUG, so the message is built but written only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", string, null);
        }
        this.sessionId = sessionDetails.getSessionId();
    }

    @Override
    public final boolean isDataCollectionEnabled() {
        return this.dataCollection.isAutomaticDataCollectionEnabled();
    }

    @Override
    public final SessionSubscriber.Name getSessionSubscriberName() {
        return SessionSubscriber.Name.CRASHLYTICS;
    }
}
