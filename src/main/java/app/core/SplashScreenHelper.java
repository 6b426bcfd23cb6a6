/*
 * Works with an activity's theme during a splash screen. applySplashAttributes resolves the splash
 * background, animated icon and icon size attributes, then switches the activity to
 * postSplashScreenTheme when one is set. setOnReadyListener replaces the callback and registers a
 * pre-draw listener on the content view. Until then, the callback is one that always returns
 * false.
 */
package app.core;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import io.mivezo.app.R;

import kotlin.jvm.internal.Intrinsics;

public class SplashScreenHelper {
    public final Activity activity;
    public SplashCallback callback;

    public SplashScreenHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Default callback, replaced by setOnReadyListener.
        this.callback = () -> false;
    }

    public void applySplashAttributes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        // The icon drawable is loaded only when the attribute resolves to something.
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        // The same TypedValue is reused for the last lookup. Each resolveAttribute call overwrites
        // it.
        applyPostSplashTheme(theme, typedValue);
    }

    public void setOnReadyListener(SplashCallback listener) {
        this.callback = listener;
        View findViewById = this.activity.findViewById(android.R.id.content);
        findViewById.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, findViewById));
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        // A resourceId of 0 means no theme resource, so the activity keeps its current theme.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            this.activity.setTheme(typedValue.resourceId);
        }
    }
}
