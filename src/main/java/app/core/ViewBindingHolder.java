/*
 * Binds one of two row layouts under a single ViewBinding type. Each row has a ConstraintLayout
 * root, two controls, a divider and two labels. Each constructor fills the same fields from its
 * own view types and records in kind which row it came from, and getRoot returns the root for
 * either.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {

    // 0 when built from the two-button row, 1 when built from the crypto balance row.
    public final int kind;
    public final ConstraintLayout rootView;
    /**
     * Declared Object because kind 0 stores a Button here and kind 1 a CryptoBalanceBinding;
     * callers must check kind before casting.
     */
    public final Object controlA;
    /**
     * A Button for kind 0 and an ImageView for kind 1, so only View members are usable without a
     * cast.
     */
    public final View controlB;
    public final View divider;
    public final TextView labelA;
    public final TextView labelB;

    public ViewBindingHolder(ConstraintLayout rootView, Button controlA, Button controlB,
        View divider, TextView labelA, TextView labelB) {
        this.kind = 0;
        this.rootView = rootView;
        this.controlA = controlA;
        this.controlB = controlB;
        this.divider = divider;
        this.labelA = labelA;
        this.labelB = labelB;
    }

    /**
     * Parameter order differs from the first constructor: labelA comes before controlA.
     */
    public ViewBindingHolder(ConstraintLayout rootView, TextView labelA,
        CryptoBalanceBinding controlA, ImageView controlB, View divider, TextView labelB) {
        this.kind = 1;
        this.rootView = rootView;
        this.labelA = labelA;
        this.controlA = controlA;
        this.controlB = controlB;
        this.divider = divider;
        this.labelB = labelB;
    }

    @Override
    public final View getRoot() {
        // Both kinds share the root field, so every kind takes the default branch.
        switch (kind) {
            default:
                return rootView;
        }
    }
}
