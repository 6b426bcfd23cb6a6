/*
 * A Handler bound to the Looper the caller supplies, so its messages run on that looper's thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler2 extends Handler {
    public MainHandler2(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
