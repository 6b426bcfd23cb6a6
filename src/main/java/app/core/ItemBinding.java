/*
 * View binding shared by two item layouts. It holds a root, one extra view and two text views, and
 * variant records which layout it was made for. getRoot casts the root to that layout's container
 * type.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemBinding implements ViewBinding {

    public final int variant;

    public final ViewGroup rootView;

    public final View view;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public ItemBinding(ViewGroup rootView, View view, TextView firstTextView, TextView secondTextView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.view = view;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    // The root's type depends on which layout this binding was made for.
    @Override
    public final View getRoot() {
        // Variant 0 expects a ConstraintLayout root, and every other variant expects a
        // MaterialCardView. A root of the wrong type throws ClassCastException here.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (MaterialCardView) this.rootView;
        }
    }
}
