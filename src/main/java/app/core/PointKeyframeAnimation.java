/*
 * Interpolates PointF values between a keyframe's start and end points, and lets an installed
 * value callback override the result.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation extends KeyframeAnimator {
    /**
     * One point object is reused for every frame, so a caller that keeps a result must copy it
     * before the next getValue call.
     */
    public final PointF pointBuffer = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        // Uses the same progress for both axes, while interpolateValue also accepts separate x and
        // y progress.
        return interpolateValue(keyframe, progress, progress, progress);
    }

    public final PointF interpolateValue(Keyframe<PointF> keyFrame, float progress, float progressX, float progressY) {
        PointF pointFVal;
        Object obj2;
        PointF pointFVal2 = keyFrame.startValue;
        if (pointFVal2 != null && (obj2 = keyFrame.endValue) != null) {
            PointF startPoint = (PointF) pointFVal2;
            PointF endPoint = (PointF) obj2;
            ValueCallback valueCallback = this.valueCallback;
            // A non-null callback result wins; if there is no callback or it returns null, the
            // linear blend below is used instead.
            if (valueCallback != null && (pointFVal = (PointF) valueCallback.getValueInternal(keyFrame.startFrame, keyFrame.endFrame, startPoint, endPoint, progress, getInterpolatedProgress(), this.currentProgress)) != null) {
                return pointFVal;
            }
            // y is start + (end - start) * progressY, so start 10 and end 30 at 0.25 give 15. x
            // goes through HashUtils.lerp with progressX.
            this.pointBuffer.set(HashUtils.lerp(endPoint.x, startPoint.x, progressX, startPoint.x), startPoint.y + ((endPoint.y - startPoint.y) * progressY));
            return this.pointBuffer;
        }
        // Both the start and the end point must be set.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
