/*
 * Bottom sheet that inflates the create-account layout in bindContent, checks that its required
 * child views exist, and keeps them in a ViewBindingHolder. onViewCreated uses that holder to
 * attach click handlers to two buttons, and onDestroyView drops it. bindContent has to run before
 * onViewCreated, or no handlers are attached.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

public final class CreateAccountBottomSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until bindContent succeeds and again after onDestroyView, so any reader has to check
     * for null.
     */
    public ViewBindingHolder binding;


    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing,
     * throwing an exception that names it.
     */
    @Override
    public final void bindContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        View root = layoutInflater.inflate(R.layout.bottom_sheet_create_your_account, frameLayout, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // failure path reports exactly that view.
        int i = R.id.continueWithEmailOrUsernameButton;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.continueWithEmailOrUsernameButton);
        if (button != null) {
            i = R.id.createSelfSovereignAccountButton;
            Button button2 = (Button) ViewBindings.findChildViewById(root, R.id.createSelfSovereignAccountButton);
            if (button2 != null) {
                i = R.id.dividerEnd;
                View dividerEnd = ViewBindings.findChildViewById(root, R.id.dividerEnd);
                if (dividerEnd != null) {
                    i = R.id.dividerStart;
                    View dividerStart = ViewBindings.findChildViewById(root, R.id.dividerStart);
                    if (dividerStart != null) {
                        i = R.id.or;
                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.or);
                        if (textView != null) {
                            i = R.id.title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                            if (textView2 != null) {
                                // Reached only when every lookup returned a view.
                                this.binding = new ViewBindingHolder((ConstraintLayout) root, button, button2, dividerEnd, textView, textView2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name, so the message is readable.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder once the view is destroyed stops the fragment from keeping
        // references to old views.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ViewBindingHolder viewBindingHolder = this.binding;
        // The holder's controlA and controlB get ClickAction listeners wrapping a ClickDispatcher
        // and a ClickListener, built from this fragment with codes 16 and 14. A null binding skips
        // both.
        if (viewBindingHolder != null) {
            ((Button) viewBindingHolder.controlA).setOnClickListener(new ClickAction(new ClickDispatcher(this, 16)));
            ((Button) viewBindingHolder.controlB).setOnClickListener(new ClickAction(new ClickListener(this, 14)));
        }
    }
}
