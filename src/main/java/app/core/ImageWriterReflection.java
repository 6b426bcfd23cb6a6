/*
 * Looks up ImageWriter.newInstance(Surface, int, int) by reflection once, when the class loads.
 */
package app.core;

import android.media.ImageWriter;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.Method;

public final class ImageWriterReflection {

    /**
     * Null when the lookup failed, so callers must check it before invoking. The failure is logged
     * only at info level.
     */
    public static final Method newInstanceMethod;

    static {
        Method method;
        try {
            method = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Log.i("ImageWriterCompatApi26", "Unable to initialize via reflection.", e);
            method = null;
        }
        newInstanceMethod = method;
    }
}
