package app.core;

import android.os.Bundle;

public interface SessionBridge {

    public interface Callback2 {
    }

    SessionHandle createSession(String str, SessionListener listener);

    void logEvent(Bundle bundle, String str, String str2);

    void setUserProperty(String str);
}
