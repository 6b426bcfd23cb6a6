/*
 * At class load, caches whether the device runs API 27 or later and a reflective handle to View's
 * computeFitSystemWindows(Rect, Rect). isLayoutRtl reads a view's layout direction through
 * ViewCompat.
 */
package app.core;

import androidx.core.view.ViewCompat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ViewUtils {
    public static final boolean IS_API_27_OR_HIGHER;
    // Reflective handle to View.computeFitSystemWindows; null when the method is missing.
    public static final Method computeFitSystemWindowsMethod;

    static {
        boolean atLeast27;
        if (Build.VERSION.SDK_INT >= 27) {
            atLeast27 = true;
        } else {
            atLeast27 = false;
        }
        IS_API_27_OR_HIGHER = atLeast27;
        Method method = null;
        try {
            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            method = declaredMethod;
            // setAccessible lets the handle be invoked whatever the method's access modifier is.
            if (!declaredMethod.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            // Only a missing method is caught; the class still loads and the handle stays null.
            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
        }
        computeFitSystemWindowsMethod = method;
    }

    public static boolean isLayoutRtl(View view) {
        // 1 is the RTL layout direction constant, so any other direction returns false.
        if (ViewCompat.getLayoutDirection(view) == 1) {
            return true;
        }
        return false;
    }
}
