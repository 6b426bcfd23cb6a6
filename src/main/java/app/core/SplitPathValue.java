package app.core;

import android.graphics.PointF;

import java.util.List;

/**
 * A point whose x and y animate independently, each from its own float value.
 */
public final class SplitPathValue implements AnimatableSource<PointF, PointF> {

    @org.jetbrains.annotations.NotNull
    public final AnimatableFloat xDimension;

    @org.jetbrains.annotations.NotNull
    public final AnimatableFloat yDimension;

    public SplitPathValue(@org.jetbrains.annotations.NotNull
    AnimatableFloat xDimension, @org.jetbrains.annotations.NotNull
    AnimatableFloat yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @java.lang.Override
    public final boolean isStatic() {
        // The point is static only if both axes are.
        return xDimension.isStatic() && yDimension.isStatic();
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final BaseAnimation<PointF, PointF> getValue() {
        BaseAnimation<Float, Float> xAnim = this.xDimension.getValue();
        BaseAnimation<Float, Float> yAnim = this.yDimension.getValue();
        // The casts assume each axis yields a FloatAnimation; any other animation type throws
        // ClassCastException.
        FloatAnimation xFloat = (FloatAnimation) xAnim;
        FloatAnimation yFloat = (FloatAnimation) yAnim;
        return new SplitPointAnimation(xFloat, yFloat);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final List<FrameValue<PointF>> getKeyframes() {
        // There is no combined keyframe list for two split axes; use getValue instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
