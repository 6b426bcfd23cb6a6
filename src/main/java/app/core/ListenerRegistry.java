/*
 * Registers an analytics listener wrapping this registry with the given registrar, and keeps a
 * callback and a set of listeners.
 */
package app.core;

import java.util.HashSet;

public final class ListenerRegistry {
    public final SessionBridge.Callback2 callback;
    public final HashSet listeners;

    public ListenerRegistry(EventListenerRegistrar eventListenerRegistrar, SessionBridge.Callback2 callback) {
        this.callback = callback;
        eventListenerRegistrar.addListener(new AnalyticsEventListener(this));
        listeners = new HashSet<>();
    }
}
