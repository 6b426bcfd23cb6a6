package app.core;

/**
 * Listener a session is created with (SessionBridge.createSession); it is only handed over.
 */
public interface SessionListener {
}
