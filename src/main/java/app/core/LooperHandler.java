/*
 * Handler bound to a supplied Looper, optionally with a Callback, adding nothing to Handler
 * itself.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

}
