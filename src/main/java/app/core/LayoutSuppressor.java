/*
 * Suppresses or resumes layout on a ViewGroup, calling the method directly from SDK 29 and below
 * that trying it until it proves missing.
 */
package app.core;

import android.os.Build;
import android.view.ViewGroup;

public final class LayoutSuppressor {
    public static boolean suppressAvailable = true;

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
            return;
        }
        if (suppressAvailable) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // The flag is static, so after the first NoSuchMethodError every later call on an
                // older SDK returns without trying again.
                suppressAvailable = false;
            }
        }
    }
}
