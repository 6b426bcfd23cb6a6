/*
 * Loads a drawable by resource id. It first tries a themed loader while vector support is on. If
 * that fails, it falls back to looking the resource up directly in the second context's resources
 * with a theme. The two contexts matter only when their package names differ.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableLoader {

    public static Drawable loadDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        Resources.Theme theme2;
        Resources resources;
        try {
            // vectorDrawablesEnabled is read on each call. Once it is cleared, this branch is
            // skipped for the life of the process.
            if (vectorDrawablesEnabled) {
                // A non-null theme is wrapped into the context so the drawable resolves theme
                // attributes against it instead of the context's own theme.
                return AppUtils.loadDrawable(theme != null ? new ThemedContext(context2, theme) : context2, i);
            }
        } catch (NoClassDefFoundError unused) {
            // If the loader's classes are missing at runtime, vector loading is switched off for
            // good and this call falls through to the plain resource path.
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is handled only when the drawable comes from another
            // package's context; then ContextDrawables loads it. For the same package the
            // exception is rethrown.
            if (!context.getPackageName().equals(context2.getPackageName())) {
                Object obj = ContextDrawables.LOCK;
                return ContextDrawables.impl.getDrawable(context2, i);
            }
            throw e;
        } catch (Resources.NotFoundException unused2) {
        }
        // When no theme is supplied, the second context's own theme is used.
        if (theme == null) {
            theme2 = context2.getTheme();
        } else {
            theme2 = theme;
        }
        resources = context2.getResources();
        ThreadLocal<TypedValue> threadLocal = ResourceLoader.TYPED_VALUE;
        return ((ResourceLoader.DrawableLookup) null).getDrawable(resources, i, theme2);
    }

    /**
     * Shared by every caller and volatile, so a disable on one thread is seen by the others.
     */
    public static volatile boolean vectorDrawablesEnabled = true;
}
