/*
 * A pair of calls through which a request's LifecycleCallbacks are attached and detached;
 * implementations hold the listeners between the two calls.
 */
package app.core;

/**
 * Glide's Lifecycle for this package's LifecycleCallbacks: where a request's listeners are added
 * and removed. Written here because no file held it; LifecycleListenerManager implements it.
 */
public interface LifecycleProvider {
    void addListener(LifecycleCallbacks listener);

    void removeListener(LifecycleCallbacks listener);
}
