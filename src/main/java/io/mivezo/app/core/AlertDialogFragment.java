/*
 * Shows a bottom-sheet alert whose title, description and button text come from the fragment
 * arguments. Factory.create packs those strings and a cancel flag into the argument bundle and
 * keeps the confirm callback in a plain field. bindContent inflates the layout into the parent
 * that the base class supplies, and onViewCreated reads the arguments back by the same keys.
 * Tapping the button runs the callback, if there is one, and then dismisses the sheet.
 */
package io.mivezo.app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import androidx.core.os.BundleKt;

import io.mivezo.app.databinding.BottomSheetAlertBinding;

import kotlin.Pair;
import app.core.ClickDispatcher;
import app.core.ClickAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.ViewBindings;

public final class AlertDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Stays null when built through createDefault, so the button then only dismisses.
     */
    public Function0<Unit> confirmAction;

    public BottomSheetAlertBinding binding;

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout parent) {
        binding = BottomSheetAlertBinding.inflate(inflater, parent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone keeps no view references past onDestroyView.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundleArguments = getArguments();
        // With no arguments at all the sheet stays cancelable; otherwise it follows the stored
        // flag, which defaults to false when the key is missing.
        setCancelable(bundleArguments == null || bundleArguments.getBoolean("CAN_CANCEL_ALERT_ARGUMENT_KEY"));
        BottomSheetAlertBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        Bundle args = getArguments();
        String title = args == null ? null : args.getString("TITLE_ARGUMENT_KEY");
        // A title is required.
        if (title == null) {
            // A missing title goes to ViewBindings.fail, and the throw after it ends the method
            // either way.
            ViewBindings.fail(null, null, 3);
            throw null;
        }
        binding.title.setText(title);
        Bundle args2 = getArguments();
        String description = args2 == null ? null : args2.getString("DESCRIPTION_ARGUMENT_KEY");
        binding.description.setText(description);
        Bundle args3 = getArguments();
        String buttonText = args3 == null ? null : args3.getString("BUTTON_TEXT_ARGUMENT_KEY");
        Button okButton = (Button) binding.okButton;
        okButton.setText(buttonText);
        // The callback runs before dismiss, and dismiss happens even when no callback was set.
        okButton.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.invoke();
            }
            dismiss();
        });
    }

    public static final class Factory {

        public static AlertDialogFragment create(String title, String description, String button, Function0<Unit> confirmAction, boolean canCancel) {
            AlertDialogFragment fragment = new AlertDialogFragment();
            // These keys must match the ones read in onViewCreated, or the views get null text.
            fragment.setArguments(BundleKt.bundleOf(new Pair("TITLE_ARGUMENT_KEY", title), new Pair("DESCRIPTION_ARGUMENT_KEY", description), new Pair("BUTTON_TEXT_ARGUMENT_KEY", button), new Pair("CAN_CANCEL_ALERT_ARGUMENT_KEY", Boolean.valueOf(canCancel))));
            fragment.confirmAction = confirmAction;
            return fragment;
        }

        public static AlertDialogFragment createDefault(String title, String description,
                                                        String button) {
            // Example: createDefault("Oops", "Try later", "OK") gives a cancelable sheet with no
            // confirm action.
            return create(title, description, button, null, true);
        }
    }
}
