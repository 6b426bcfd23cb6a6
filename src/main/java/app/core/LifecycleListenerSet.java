/*
 * Forwards start, stop and destroy lifecycle events to each registered image target.
 */
package app.core;

import com.bumptech.glide.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleCallbacks {
    /**
     * Backed by a WeakHashMap, so a target that is no longer referenced elsewhere drops out of the
     * set without being removed explicitly.
     */
    public final Set<ImageTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        // Iterates a snapshot, so targets can add or remove themselves during the callback without
        // breaking the loop.
        for (ImageTarget target : Util.getSnapshot(this.listeners)) {
            target.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (ImageTarget target : Util.getSnapshot(this.listeners)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (ImageTarget target : Util.getSnapshot(this.listeners)) {
            target.onStop();
        }
    }
}
