/*
 * Builds an Android GestureDetector for a given context and listener and keeps it inside a nested
 * holder, which is exposed as a final field.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {
    public final DetectorHolder detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new DetectorHolder(context, listener);
    }

    public static final class DetectorHolder {
        public final GestureDetector detector;

        public DetectorHolder(Context context, GestureDetector.OnGestureListener listener) {
            // With a null handler, GestureDetector creates its own handler on the calling thread's
            // looper.
            this.detector = new GestureDetector(context, listener, null);
        }
    }
}
