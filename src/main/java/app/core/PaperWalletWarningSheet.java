/*
 * Shows a bottom sheet with a warning, an icon and two buttons. bindContent inflates the layout
 * into the base sheet's frame and captures its views in a binding, onViewCreated attaches click
 * handlers to both buttons, and onDestroyView drops the binding. The handlers are attached only if
 * bindContent has already stored a binding, so that call must come first.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

public final class PaperWalletWarningSheet extends BaseBottomSheetDialogFragment {
    public static final int defaultStyle;
    public DialogActionsBinding binding;

    static {
        defaultStyle = 0;
    }

    @Override
    public final void bindContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // The layout is inflated without attaching and then added by hand, so the returned view is
        // the layout's own root, now a child of the frame.
        View inflateInto = layoutInflater.inflate(R.layout.bottom_sheet_paper_wallet_security_warning, frameLayout, false);
        frameLayout.addView(inflateInto);
        // i always holds the ID being looked up, so when a lookup fails the exception names the
        // first missing view.
        int i = R.id.cancelButton;
        Button button = ViewBindings.findChildViewById(inflateInto, R.id.cancelButton);
        if (button != null) {
            i = R.id.icon;
            if (((ImageView) ViewBindings.findChildViewById(inflateInto, R.id.icon)) != null) {
                i = R.id.okButton;
                Button button2 = ViewBindings.findChildViewById(inflateInto, R.id.okButton);
                if (button2 != null) {
                    i = R.id.subTitle;
                    TextView textView = ViewBindings.findChildViewById(inflateInto, R.id.subTitle);
                    if (textView != null) {
                        i = R.id.title;
                        TextView textView2 = ViewBindings.findChildViewById(inflateInto, R.id.title);
                        if (textView2 != null) {
                            this.binding = new DialogActionsBinding((ConstraintLayout) inflateInto, button, button2, textView, textView2);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = inflateInto.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so that the sheet keeps no references to views after the view is destroyed.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogActionsBinding binding = this.binding;
        // With no binding, no click listener is set and the buttons do nothing.
        if (binding != null) {
            ClickAction confirmListener = new ClickAction(new ClickDispatcher2(this, 25));
            binding.primaryButton.setOnClickListener(confirmListener);

            ClickAction cancelListener = new ClickAction(new ClickHandler2(this, 27));
            binding.secondaryButton.setOnClickListener(cancelListener);
        }
    }
}
