/*
 * Keeps a started/destroyed state and broadcasts onStart, onStop or onDestroy to every registered
 * LifecycleCallbacks when start, stop or destroy is called.
 */
package app.core;

import com.bumptech.glide.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerManager implements LifecycleProvider {
    /**
     * Weak keys let a listener be garbage collected without removeListener once nothing else
     * references it.
     */
    public final Set<LifecycleCallbacks> listeners = Collections.newSetFromMap(new WeakHashMap());
    public boolean started;
    public boolean destroyed;

    // A newly added listener is told the current state right away.
    @Override
    public final void addListener(LifecycleCallbacks listener) {
        this.listeners.add(listener);
        if (this.destroyed) {
            // destroyed is checked first because destroy never clears started.
            listener.onDestroy();
        } else if (this.started) {
            listener.onStart();
        } else {
            // This is also the initial case: before any start, a new listener receives onStop.
            listener.onStop();
        }
    }

    public final void destroy() {
        this.destroyed = true;
        // The loop runs over a snapshot copy, so a listener may add or remove listeners inside its
        // callback.
        for (LifecycleCallbacks listener : (ArrayList<LifecycleCallbacks>) Util.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
    }

    public final void start() {
        this.started = true;
        for (LifecycleCallbacks listener : (ArrayList<LifecycleCallbacks>) Util.getSnapshot(this.listeners)) {
            listener.onStart();
        }
    }

    public final void stop() {
        this.started = false;
        for (LifecycleCallbacks listener : (ArrayList<LifecycleCallbacks>) Util.getSnapshot(this.listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleCallbacks listener) {
        this.listeners.remove(listener);
    }
}
