package app.core;

import app.core.cs1;

/**
 * Callers pass the request, the listener, an enabled flag and a completion handle.
 */
public interface LocationRequestHandler {
    void requestLocation(com.google.android.gms.internal.location.a locationRequest, cs1.a listener, boolean enabled, CompletionHandle completionHandle);
}
