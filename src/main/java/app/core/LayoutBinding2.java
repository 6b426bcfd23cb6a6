/*
 * View binding for a layout rooted at a ConstraintLayout. getRoot returns the root passed to the
 * constructor, which is the only view this binding keeps.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public LayoutBinding2(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
