/*
 * Holds a ConstraintLayout row and its label and value text views, plus a variant code.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TechSpecBinding implements ViewBinding {
    public final int variant;
    public final TextView labelView;
    public final ConstraintLayout rootLayout;
    public final TextView valueView;

    public TechSpecBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.rootLayout = constraintLayout;
        this.labelView = textView;
        this.valueView = textView2;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every variant returns the same root layout.
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
