/*
 * Callable that loads a Lottie composition for animationName from the view's context through
 * CompositionCache.fromAsset.
 */
package app.core;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CompositionLoader implements Callable {
    public final LottieAnimationView animationView;
    public final String animationName;

    @Override
    public final Object call() {
        // When the view's l field is true, "asset_" plus the animation name goes in as the third
        // argument; otherwise that argument is null.
        if (this.animationView.l) {
            Context context = this.animationView.getContext();
            HashMap hashMap = CompositionCache.cache;
            return CompositionCache.fromAsset(context, this.animationName, "asset_" + this.animationName);
        }
        return CompositionCache.fromAsset(this.animationView.getContext(), this.animationName, null);
    }

    public CompositionLoader(LottieAnimationView animationView, String animationName) {
        this.animationView = animationView;
        this.animationName = animationName;
    }
}
