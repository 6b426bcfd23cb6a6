/*
 * Produces integer animation values between a keyframe's start and end by linear interpolation,
 * letting an installed value callback override the result and caching the unboxed endpoints on the
 * keyframe.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public final class IntKeyframeInterpolator extends KeyframeAnimator {
    public IntKeyframeInterpolator(List list) {
        super(list);
    }

    public final int getIntValue(Keyframe<Integer> keyframe, float f) {
        // Both endpoints must be set; a keyframe missing either one throws instead of
        // interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback valueCallback = this.valueCallback;
        Integer startValue = keyframe.startValue;
        // A non-null callback result wins; a null result falls through to plain interpolation.
        if (valueCallback != null) {
            Integer num = (Integer) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, keyframe.endValue, f, getInterpolatedCurrentKeyframeProgress(), progress);
            if (num != null) {
                return num.intValue();
            }
        }
        // 784923401 marks a cached int value that has not been filled in yet
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = startValue.intValue();
        }
        int i2 = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }
        int i3 = keyframe.endValueInt;
        PointF pointF = MiscUtils.TEMP_POINT;
        // Linear interpolation truncated toward zero: start 10, end 20 and fraction 0.25 give 10 +
        // 2.5 = 12.5, returned as 12.
        return (int) ((f * (i3 - i2)) + i2);
    }

    @Override // app.core.KeyframeAnimator
    public final Object getValue(Keyframe keyframe, float f) {
        return Integer.valueOf(getIntValue(keyframe, f));
    }
}
