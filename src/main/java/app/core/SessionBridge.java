/*
 * Declares an analytics session bridge. createSession takes a string and a listener and returns a
 * connector handle. logEvent takes a bundle and two strings, and setUserProperty takes one string.
 * The nested Callback2 declares no methods.
 */
package app.core;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public interface SessionBridge {

    public interface Callback2 {
    }

    AnalyticsConnector.AnalyticsConnectorHandle createSession(String str, AnalyticsConnector.AnalyticsConnectorListener listener);

    void logEvent(Bundle bundle, String str, String str2);

    void setUserProperty(String str);
}
