package app.core;

/**
 * An interface that registers callbacks on trim memory events.
 */
public interface TrimMemoryCallbacks {
    /**
     * The Integer passed to the callback is the trim memory level.
     */
    void addOnTrimMemoryListener(Callback2<Integer> callback2);

    /**
     * Pass the same instance that was added.
     */
    void removeOnTrimMemoryListener(Callback2<Integer> callback2);
}
