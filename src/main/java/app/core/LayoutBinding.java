/*
 * View binding over a container and one anchor view, where the variant decides which layout type
 * getRoot returns.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View anchor;

    @Override
    public final View getRoot() {
        int type = variant;
        ViewGroup root = container;
        // Variant 0 casts the container to LinearLayout and every other value to ConstraintLayout,
        // so a mismatched container throws ClassCastException when getRoot is called.
        switch (type) {
            case 0:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public LayoutBinding(ViewGroup container, View anchor, int variant) {
        this.variant = variant;
        this.container = container;
        this.anchor = anchor;
    }
}
