/*
 * Adapts an Animatable2Compat.AnimationCallback to the platform Animatable2.AnimationCallback, so
 * the wrapped callback can be registered on a platform drawable; each start or end event is
 * forwarded unchanged, with the same drawable, to the wrapped callback.
 */
package app.core;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final Animatable2Compat.AnimationCallback callback;

    public AnimationCallbackAdapter(Animatable2Compat.AnimationCallback callback) {
        this.callback = callback;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        this.callback.onAnimationEnd(drawable);
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        this.callback.onAnimationStart(drawable);
    }
}
