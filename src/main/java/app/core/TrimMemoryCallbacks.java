package app.core;

import androidx.core.util.Consumer;

/**
 * An interface that registers callbacks on trim memory events.
 */
public interface TrimMemoryCallbacks {
    /**
     * The Integer passed to the callback is the trim memory level.
     */
    void addOnTrimMemoryListener(Consumer<Integer> callback2);

    /**
     * Pass the same instance that was added.
     */
    void removeOnTrimMemoryListener(Consumer<Integer> callback2);
}
