/*
 * Extends LifecycleCallbacks and nests a listener that receives a boolean on each change.
 */
package app.core;

public interface ToggleHost extends LifecycleCallbacks {
    public interface ToggleListener {
        void onChanged(boolean z);
    }
}
