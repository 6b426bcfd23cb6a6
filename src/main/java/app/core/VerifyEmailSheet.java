/*
 * Shows a bottom sheet asking the user to verify an email address. bindContent inflates the layout
 * into the sheet's container and builds the binding from three required child views; onViewCreated
 * then fills the description with the email from the arguments and attaches the verify button's
 * listener; onDestroyView drops the binding. The binding is therefore only usable between
 * bindContent and onDestroyView.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until bindContent succeeds and again after onDestroyView; onViewCreated skips all setup
     * while it is null.
     */
    public VerifyEmailBinding binding;

    @Override // io.mivezo.app.core.components.BaseBottomSheetDialogFragment
    public final void bindContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        View inflateInto = Helpers.inflateInto(layoutInflater, "inflater", R.layout.bottom_sheet_verify_email, frameLayout, false);
        // missingId always names the lookup in progress, so the exception reports the first absent
        // view; e.g. if description exists but title does not, the message carries the title's
        // resource name.
        int missingId = R.id.description;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflateInto, R.id.description);
        if (textView != null) {
            missingId = R.id.title;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflateInto, R.id.title);
            if (textView2 != null) {
                missingId = R.id.verifyEmailButton;
                Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflateInto, R.id.verifyEmailButton);
                if (button != null) {
                    this.binding = new VerifyEmailBinding(button, textView, textView2, (ConstraintLayout) inflateInto);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateInto.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        VerifyEmailBinding binding = this.binding;
        if (binding != null) {
            Object[] formatArgs = new Object[1];
            Bundle arguments = getArguments();
            // EMAIL_KEY is required. A missing value ends in missingInput's
            // IllegalArgumentException before the button listener is set.
            String string = arguments != null ? arguments.getString("EMAIL_KEY") : null;
            if (string != null) {
                formatArgs[0] = string;
                // The email fills the single placeholder of the description template.
                String string2 = getString(R.string.verify_your_email_desc_template, formatArgs);
                binding.description.setText(string2);
                ((Button) binding.verifyEmailButton).setOnClickListener(new ClickAction(new ClickDispatcher2(this, 11)));
                return;
            }
            CharArrayStringKt.missingInput();
            throw null;
        }
    }
}
