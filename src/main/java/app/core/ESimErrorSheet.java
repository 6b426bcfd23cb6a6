/*
 * Bottom sheet that shows an error message taken from its arguments, with two buttons. bindContent
 * inflates the layout and builds the binding. onViewCreated then fills it: the string under
 * ERROR_MESSAGE goes to the message view, and each button gets its own click handler. If the
 * binding is still null when onViewCreated runs, nothing is filled in.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

public final class ESimErrorSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_CODE;
    public BindingWithButtons binding;

    static {
        DEFAULT_CODE = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BindingWithButtons bindingWithButtons = this.binding;
        if (bindingWithButtons != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                string = arguments.getString("ERROR_MESSAGE");
            } else {
                string = null;
            }
            // With no argument bundle or no message, the sheet calls ViewBindings.fail and then
            // throws, so it never shows without a message.
            if (string != null) {
                bindingWithButtons.messageView.setText(string);
                bindingWithButtons.firstButton.setOnClickListener(new ClickAction(new ClickDispatcher2(this, 16)));
                bindingWithButtons.secondButton.setOnClickListener(new ClickHandler2(this, 18));
                return;
            }
            ViewBindings.fail(null, "Missing error message argument");
            throw null;
        }
    }

    @Override // io.mivezo.app.core.components.BaseBottomSheetDialogFragment
    public final void bindContent(LayoutInflater inflater, FrameLayout parentContainer) {
        // Inflated without attaching, so the parent only supplies layout parameters.
        View inflate = inflater.inflate(R.layout.bottom_sheet_esim_error, parentContainer, false);
        // i tracks the ID being checked, so the exception below can name the first view that is
        // not found.
        int i = R.id.addCreditButton;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.addCreditButton);
        if (button != null) {
            i = R.id.cancelButton;
            Button button2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.cancelButton);
            if (button2 != null) {
                i = R.id.errorDescription;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.errorDescription);
                if (textView != null) {
                    i = R.id.errorTitle;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.errorTitle);
                    if (textView2 != null) {
                        i = R.id.image;
                        // The title and image are checked for presence but are not kept in the
                        // binding.
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.image);
                        if (imageView != null) {
                            this.binding = new BindingWithButtons((ConstraintLayout) inflate, button, button2, textView);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message names the resource for the ID in i;
        // for example, when only the cancel button is absent, it names the cancel button's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
