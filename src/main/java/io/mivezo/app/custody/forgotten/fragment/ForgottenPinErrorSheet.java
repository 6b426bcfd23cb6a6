/*
 * Bottom sheet that reports a forgotten-PIN reset error. newInstance stores an error code and a
 * message as arguments, bindContent inflates the layout into the binding field, and onViewCreated
 * picks texts for two known codes and wires the button. bindContent must set binding before
 * onViewCreated runs, or the view setup is skipped.
 */
package io.mivezo.app.custody.forgotten.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import kotlin.Pair;

import app.core.ClickAction;
import app.core.ClickDispatcher;
import app.core.ForgottenPinResetErrorBinding;
import app.core.Helpers;
import app.core.CharArrayStringKt;
import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;

public final class ForgottenPinErrorSheet extends BaseBottomSheetDialogFragment {

    public static final ArgsFactory argsFactory = new ArgsFactory();

    /** The tag the sheet is shown under. */
    public static final String TAG = "ForgottenPinErrorSheet";

    public ForgottenPinResetErrorBinding binding;

    public final static class ArgsFactory {

        /**
         * Both values go into the fragment's arguments rather than fields, so they come back when
         * the system recreates the sheet; either may be null, but onViewCreated needs the code.
         */
        public static ForgottenPinErrorSheet newInstance(String errorCode, String errorToShow) {
            ForgottenPinErrorSheet sheet = new ForgottenPinErrorSheet();
            sheet.setArguments(BundleKt.bundleOf(new Pair<>("ERROR_CODE", errorCode), new Pair<>("ERROR_MESSAGE", errorToShow)));
            return sheet;
        }
    }

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout root) {
        View view = inflater.inflate(R.layout.bottom_sheet_forgotten_pin_reset_error, root, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first absent one. For example, a found button with no subTitle leaves it at
        // R.id.subTitle.
        int missingId = R.id.button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
        if(button != null) {
            missingId = R.id.subTitle;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.subTitle);
            if(subTitle != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if(title != null) {
                    // This is set only when all three views exist; otherwise the exception leaves
                    // binding unassigned.
                    this.binding = new ForgottenPinResetErrorBinding((ConstraintLayout) view, button, subTitle, title);
                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ForgottenPinResetErrorBinding binding = this.binding;
        // With no binding, nothing below runs, and the sheet keeps the layout's texts and gets no
        // button listener.
        if(binding != null) {
            Bundle arguments = this.getArguments();
            String errorCode = arguments != null ? arguments.getString("ERROR_CODE", null) : null;
            // The code is required; a sheet built without one does not get past this branch.
            if(errorCode == null) {
                CharArrayStringKt.missingInput();
                throw null;
            }

            // For too many requests, the ERROR_MESSAGE argument is the single format argument of
            // both strings: it fills the resend-code title shown in subTitle and the description
            // shown in title. A missing message passes null into both.
            if(Intrinsics.areEqual(errorCode, "TOO_MANY_REQUESTS_ERROR_CODE")) {
                Object[] titleArgs = new Object[1];
                Bundle titleArguments = this.getArguments();
                titleArgs[0] = titleArguments != null ? titleArguments.getString("ERROR_MESSAGE", null) : null;
                ((TextView)binding.subTitle).setText(this.getString(R.string.forgotten_pin_verification_code_resend_code_dialog_title, titleArgs));
                TextView title = binding.title;
                Object[] descriptionArgs = new Object[1];
                Bundle descriptionArguments = this.getArguments();
                descriptionArgs[0] = descriptionArguments != null ? descriptionArguments.getString("ERROR_MESSAGE", null) : null;
                title.setText(this.getString(R.string.forgotten_pin_verification_code_resend_code_dialog_description, descriptionArgs));
            }
            else if(Intrinsics.areEqual(errorCode, "INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE")) {
                ((TextView)binding.subTitle).setText(this.getString(R.string.forgotten_pin_verification_code_incorrect_code_dialog_title));
                // The incorrect-code texts take no format arguments. Any code other than these two
                // keeps the layout's texts but still gets the button listener.
                binding.title.setText(this.getString(R.string.forgotten_pin_verification_code_incorrect_code_dialog_description));
            }

            ((MaterialButton)binding.button).setOnClickListener(new ClickAction(new ClickDispatcher(this, 13)));
        }
    }
}
