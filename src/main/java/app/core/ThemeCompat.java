/*
 * Static helper that calls rebase on the given Resources.Theme.
 */
package app.core;

import android.content.res.Resources;

public final class ThemeCompat {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
