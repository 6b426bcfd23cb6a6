/*
 * Lottie animatable point whose x and y come from two separate float values rather than from
 * shared point keyframes. isStatic and createAnimation each combine the two axes; createAnimation
 * builds a SplitDimensionPathKeyframeAnimation from the two float animations. getKeyframes has no
 * combined list to return and throws.
 */
package app.core;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import android.graphics.PointF;

import java.util.List;

public final class SplitPathValue implements AnimatableValue<PointF, PointF> {

    @org.jetbrains.annotations.NotNull
    public final AnimatableFloatValue xDimension;

    @org.jetbrains.annotations.NotNull
    public final AnimatableFloatValue yDimension;

    public SplitPathValue(@org.jetbrains.annotations.NotNull
    AnimatableFloatValue xDimension, @org.jetbrains.annotations.NotNull
    AnimatableFloatValue yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @java.lang.Override
    public final boolean isStatic() {
        // A point is static only when neither axis animates, so one moving axis makes the whole
        // value dynamic.
        return xDimension.isStatic() && yDimension.isStatic();
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        BaseKeyframeAnimation<Float, Float> xAnim = this.xDimension.createAnimation();
        BaseKeyframeAnimation<Float, Float> yAnim = this.yDimension.createAnimation();
        // The casts assume each axis yields a FloatKeyframeAnimation; any other animation type throws
        // ClassCastException.
        FloatKeyframeAnimation xFloat = (FloatKeyframeAnimation) xAnim;
        FloatKeyframeAnimation yFloat = (FloatKeyframeAnimation) yAnim;
        return new SplitDimensionPathKeyframeAnimation(xFloat, yFloat);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final List<Keyframe<PointF>> getKeyframes() {
        // Callers must go through createAnimation, because split axes have no combined keyframe
        // list.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
