package app.core;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/**
 * Forwards a drawable's framework animation start and end events to the wrapped callback
 * unchanged.
 */
public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final DrawableAnimationCallback callback;

    public AnimationCallbackAdapter(DrawableAnimationCallback callback) {
        this.callback = callback;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        this.callback.onEnd(drawable);
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        this.callback.onStart(drawable);
    }
}
