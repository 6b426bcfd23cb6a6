/*
 * Callable that synchronously loads a Lottie composition from a raw resource by id and name, using
 * the weakly held context while it is alive and the strongly held fallback context otherwise.
 */
package app.core;

import com.airbnb.lottie.LottieCompositionFactory;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ResourceLoaderTask implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resourceId;
    public final String resourceName;

    public final Object call() {
        Context context = (Context) this.contextRef.get();
        // The weak reference may have been cleared by the time the task runs.
        if (context == null) {
            context = this.fallbackContext;
        }
        return LottieCompositionFactory.fromRawResSync(context, this.resourceId, this.resourceName);
    }

    public ResourceLoaderTask(WeakReference weakReference, Context context, int resourceId, String resourceName) {
        this.contextRef = weakReference;
        this.fallbackContext = context;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
    }
}
