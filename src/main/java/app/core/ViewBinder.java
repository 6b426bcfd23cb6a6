/*
 * Shows or hides a shimmer item's root view and wires its button. bind shows the root, sets the
 * title only when text is given, and sets a click listener that leads to onClick. unbind hides the
 * root and removes that listener.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewBinder {
    public static final void bind(ItemShimmerBinding itemShimmerBinding, String str, Function0<Unit> onClick) {
        ConstraintLayout root = itemShimmerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        ViewExtensions.show(root);
        // A null title leaves the view's current text unchanged.
        if (str != null) {
            ((TextView) itemShimmerBinding.title).setText(str);
        }
        ((MaterialButton) itemShimmerBinding.button).setOnClickListener(new ClickAction(new ClickDispatcher2(onClick, 1)));
    }

    public static final void unbind(ItemShimmerBinding itemShimmerBinding) {
        ConstraintLayout root = itemShimmerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        // Removing the listener means a hidden item's button no longer calls the onClick from the
        // last bind.
        ViewExtensions.hide(root);
        ((MaterialButton) itemShimmerBinding.button).setOnClickListener(null);
    }
}
