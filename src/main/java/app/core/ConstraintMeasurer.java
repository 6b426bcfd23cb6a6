/*
 * Prepares a widget's measurement request, passes it to a ConstraintLayout.b callback and copies
 * the measured size and baseline back onto the widget. One MeasureResult is reused for every call.
 * layoutRoot applies the given width and height specs to a root widget while keeping its e0 and f0
 * values, then sets v0 on the stored container and calls its R(). collectFlexibleWidgets rebuilds,
 * on each call, a list of the children that have MATCH_CONSTRAINT on either axis.
 */
package app.core;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {
    /**
     * The widget whose v0 is set and whose R() is called by layoutRoot. It is fixed at
     * construction.
     */
    public final androidx.constraintlayout.core.widgets.d container;
    /**
     * A single scratch result shared by every measure call, so its values must be read before the
     * next call overwrites them.
     */
    public final MeasureResult measureResult;
    /**
     * Rebuilt by collectFlexibleWidgets. It holds only children with MATCH_CONSTRAINT on at least
     * one axis.
     */
    public final ArrayList<ConstraintWidget> flexibleWidgets;

    public ConstraintMeasurer(androidx.constraintlayout.core.widgets.d widget) {
        container = widget;

        final ArrayList<ConstraintWidget> list = new ArrayList<>();
        flexibleWidgets = list;

        final MeasureResult newResult = new MeasureResult();
        measureResult = newResult;
    }

    /**
     * Returns the callback's needsSolve flag. Because measureResult is reused, the measured values
     * that last are the ones written onto the widget through O, L and d0.
     */
    public final boolean measure(int pass, ConstraintWidget widget, MeasureCallback callback) {
        ConstraintWidget.DimensionBehaviour[] dimensionBehaviour = widget.V;

        MeasureResult result = measureResult;

        // Seeds the request with the widget's own behaviours and its r() and l() values, and
        // clears needsSolve so that a callback that leaves it alone yields false.
        result.horizontalBehavior = dimensionBehaviour[0];
        result.verticalBehavior = dimensionBehaviour[1];
        result.width = widget.r();
        result.height = widget.l();
        result.needsSolve = false;
        result.pass = pass;

        boolean hMatchConstraint = result.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean vMatchConstraint = result.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean hasDrConstraint = hMatchConstraint && widget.Z > 0.0F;
        boolean hasVDrConstraint = vMatchConstraint && widget.Z > 0.0F;

        // With a positive Z and a MATCH_CONSTRAINT axis whose u entry is 4, that axis is shown to
        // the callback as FIXED. The widget's own V array is left unchanged.
        if (hasDrConstraint && widget.u[0] == 4) {
            result.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        if (hasVDrConstraint && widget.u[1] == 4) {
            result.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        ((ConstraintLayout.b) callback).b(widget, result);

        // Copies the callback's output back onto the widget. F ends up true only when the baseline
        // stored in d0 is above 0; for example, baseline 0 gives false and 12 gives true.
        widget.O(result.measuredWidth);
        widget.L(result.measuredHeight);
        widget.F = result.hasBaseline;
        widget.F = (widget.d0 = result.baseline) > 0;

        // Clears pass so the shared result does not carry this call's pass value into later reads.
        result.pass = 0;

        return result.needsSolve;
    }

    /**
     * Saves e0 and f0, zeroes them, applies widthSpec and heightSpec through O and L, then
     * restores the saved values with negatives clamped to 0. For example, a saved -5 comes back as
     * 0 and a saved 8 stays 8.
     */
    public final void layoutRoot(androidx.constraintlayout.core.widgets.d widget, int rootMeasureLevel, int widthSpec, int heightSpec) {
        int paddingX = widget.e0;
        int paddingY = widget.f0;

        widget.e0 = 0;
        widget.f0 = 0;
        widget.O(widthSpec);
        widget.L(heightSpec);

        if (paddingX < 0) {
            widget.e0 = 0;
        }
        else {
            widget.e0 = paddingX;
        }

        if (paddingY < 0) {
            widget.f0 = 0;
        }else widget.f0 = paddingY;

        // rootMeasureLevel goes to the stored container, not to the widget argument, before R()
        // runs on it.
        container.v0 = rootMeasureLevel;
        container.R();
    }

    public final void collectFlexibleWidgets(androidx.constraintlayout.core.widgets.d widget) {
        // Clearing first keeps widgets from an earlier call from staying in the list or being
        // added twice.
        flexibleWidgets.clear();

        for (int index = 0, length = widget.s0.size(); index < length; ++index) {
            ConstraintWidget child = widget.s0.get(index);
            ConstraintWidget.DimensionBehaviour[] dimensionBehaviour = child.V;
            ConstraintWidget.DimensionBehaviour horizontalBehaviour = dimensionBehaviour[0];
            ConstraintWidget.DimensionBehaviour verticalBehaviour = dimensionBehaviour[1];

            if (horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT ||
                    verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                flexibleWidgets.add(child);
            }
        }

        // Sets u0.b on the scanned widget once the list is complete, even when no child qualified.
        widget.u0.b = true;
    }

    /**
     * A mutable carrier exchanged with the callback. measure fills in the behaviours, width,
     * height and pass, and reads back measuredWidth, measuredHeight, hasBaseline, baseline and
     * needsSolve.
     */
    public static final class MeasureResult {
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public boolean needsSolve;
        public int measuredWidth;
        public int measuredHeight;
        public boolean hasBaseline;
        public int baseline;
        public int pass;
    }

    /**
     * A type with no methods. measure casts it to ConstraintLayout.b, so any other implementation
     * fails with ClassCastException.
     */
    public interface MeasureCallback {}
}
