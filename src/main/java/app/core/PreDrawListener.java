package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashScreenHelper owner;
    public final View view;

    public PreDrawListener(SplashScreenHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        SplashScreenHelper owner = this.owner;
        // Returning false cancels this draw and keeps the listener while keepOnScreen() is true;
        // otherwise drawing proceeds and the listener is removed.
        if (!owner.callback.keepOnScreen()) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            owner.getClass();
            return true;
        }
        return false;
    }
}
