package app.core;

import android.util.Log;

import com.google.firebase.sessions.api.SessionSubscriber;

public final class CrashlyticsSessionSubscriber implements SessionSubscriber {
    public final DataCollectionSettings dataCollection;
    public String sessionId = null;

    public CrashlyticsSessionSubscriber(DataCollectionSettings dataCollection) {
        this.dataCollection = dataCollection;
    }

    @Override
    public final void onSessionChanged(SessionSubscriber.SessionDetails sessionDetails) {
        StringBuilder sb;
        sb = new StringBuilder("App Quality Sessions session changed: ");
        sb.append(sessionDetails);
        String string = sb.toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", string, null);
        }
        this.sessionId = sessionDetails.sessionId;
    }

    @Override
    public final boolean isDataCollectionEnabled() {
        return this.dataCollection.isEnabled();
    }
}
