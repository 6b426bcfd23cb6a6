/*
 * Deferred call on a LottieDrawable, chosen by a mode fixed at construction: mode 0 calls l() and
 * every other mode calls j().
 */
package app.core;

import com.airbnb.lottie.LottieDrawable;

public final class LottieRunnable implements LottieDrawable.b {
    public final int mode;
    public final LottieDrawable drawable;

    public LottieRunnable(LottieDrawable lottieDrawable, int i) {
        this.mode = i;
        this.drawable = lottieDrawable;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LottieDrawable lottieDrawable = this.drawable;
        // Any nonzero mode, not just 1, takes the default branch.
        switch (i) {
            case 0:
                lottieDrawable.l();
                return;
            default:
                lottieDrawable.j();
                return;
        }
    }
}
