/*
 * Holds a root view group and five child views for a layout binding, tagged with an int variant.
 * The variant decides how getRoot casts the container: variant 2 returns it as a
 * LinearLayoutCompat, and every other value returns it through getConstraintLayout. The general
 * constructor takes the variant from the caller. The typed constructor always sets variant 3 and
 * fills the fields in an order that differs from its parameter order.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class NotImplementedProcessBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;

    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> getConstraintLayout();
            case 1 -> getConstraintLayout();
            case 2 -> (LinearLayoutCompat) container;
            default -> getConstraintLayout();
        };
    }

    /**
     * Returns the container cast to ConstraintLayout whatever the variant is. The cast throws
     * ClassCastException at runtime if the container is not a ConstraintLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        return switch (variant) {
            case 0 -> (ConstraintLayout) container;
            case 1 -> (ConstraintLayout) container;
            default -> (ConstraintLayout) container;
        };
    }

    public NotImplementedProcessBinding(
        ViewGroup container, 
        View firstView, 
        View secondView, 
        View thirdView, 
        View fourthView, 
        View fifthView,
        int variant
    ) {
        this.variant = variant;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * The parameter order differs from the field names' numbering: the second argument fills
     * thirdView, the third fills firstView, the fourth fills secondView and the last fills
     * fourthView.
     */
    public NotImplementedProcessBinding(
        ConstraintLayout container, 
        TextView thirdView, 
        Guideline firstView, 
        AppCompatImageView secondView, 
        ConstraintLayout fifthView, 
        TextView fourthView
    ) {
        this.variant = 3;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
    }
}
