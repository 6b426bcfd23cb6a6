/*
 * Reads and writes a view's alpha, preferring transition alpha and falling back to plain alpha.
 * The first NoSuchMethodError clears the static useTransitionAlpha flag, so from then on every
 * instance goes straight to getAlpha and setAlpha.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaCompat extends EmptySerializers {
    public static boolean useTransitionAlpha = true;

    @SuppressLint({"NewApi"})
    public float readAlpha(View view) {
        if(ViewAlphaCompat.useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            }
            catch(NoSuchMethodError e) {
                ViewAlphaCompat.useTransitionAlpha = false;
            }
        }
        // Reached when the flag is off or when the transition-alpha call was missing.
        return view.getAlpha();
    }

    @SuppressLint({"NewApi"})
    public void writeAlpha(View view, float f) {
        if(ViewAlphaCompat.useTransitionAlpha) {
            try {
                view.setTransitionAlpha(f);
                return;
            }
            catch(NoSuchMethodError e) {
                ViewAlphaCompat.useTransitionAlpha = false;
            }
        }
        view.setAlpha(f);
    }
}
