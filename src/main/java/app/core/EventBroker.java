/*
 * Tracks pending calls' completion sources.
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Completion sources of calls still pending, each with the flag its call recorded.
 */
public final class EventBroker {
    /**
     * Weak keys let entries vanish once their key is no longer referenced elsewhere. The
     * synchronized wrapper covers single calls, but iterating still needs a lock on the map.
     */
    public final Map pendingCompletions = Collections.synchronizedMap(new WeakHashMap());
}
