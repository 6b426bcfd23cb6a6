/*
 * Holds a shimmer row's root ConstraintLayout, title and MaterialButton as the caller supplies
 * them; with no inflate or bind here, the caller finds the views, and getRoot returns the stored
 * root.
 */
package app.core;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding for the shimmer row ViewBinder shows: its title and button. */
public final class ItemShimmerBinding implements ViewBinding {
    public final MaterialButton button;
    public final ConstraintLayout rootView;
    public final TextView title;

    public ItemShimmerBinding(ConstraintLayout rootView, MaterialButton button, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
