/*
 * Lazily creates one asynchronous Handler on the main looper and shares it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static volatile Handler mainHandler = null;

    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        } else {
            // The volatile field and the second check inside the lock stop concurrent first
            // callers from creating two handlers.
            synchronized(MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                }
            }

            return mainHandler;
        }
    }
}
