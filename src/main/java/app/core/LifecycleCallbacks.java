/*
 * Three lifecycle hooks for an implementing component: start, stop and destroy.
 */
package app.core;

public interface LifecycleCallbacks {
    void onDestroy();

    void onStart();

    void onStop();
}
