/*
 * Static factories that check their arguments before building listener holders and listener keys.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ListenerUtils {
    /**
     * Rejects a null listener or executor with NullPointerException, but does not check
     * listenerType.
     */
    public static ListenerHolder createListenerHolder(Object listener, String listenerType, Executor executor) {
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        return new ListenerHolder<>(listener, listenerType, executor);
    }

    /**
     * Requires a non-null listener and a non-empty type, then pairs them in a key.
     */
    public static <L> ListenerHolder.ListenerKey<L> createListenerBuilder(L listener, String listenerType) {
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        Guards.checkNotEmpty("Listener type must not be empty", listenerType);
        return new ListenerHolder.ListenerKey<>(listener, listenerType);
    }
}
