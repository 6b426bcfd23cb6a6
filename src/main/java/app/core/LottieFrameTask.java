/*
 * Deferred frame call on a LottieDrawable. It stores a drawable, a frame and a kind; run calls
 * r(frame) when kind is 0 and m(frame) for any other kind.
 */
package app.core;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameTask implements LottieDrawable.b {
    public final int kind;
    public final LottieDrawable drawable;
    public final int frame;

    public LottieFrameTask(LottieDrawable lottieDrawable, int frame, int kind) {
        this.kind = kind;
        this.drawable = lottieDrawable;
        this.frame = frame;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int frame = this.frame;
        LottieDrawable lottieDrawable = this.drawable;
        switch (kind) {
            default: {
                lottieDrawable.m(frame);
                break;
            }
            case 0: {
                // case 0 is the last label, so the missing break just ends the switch.
                lottieDrawable.r(frame);
            }
        }
    }
}
