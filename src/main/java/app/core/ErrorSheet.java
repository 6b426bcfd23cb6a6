/*
 * Bottom sheet that shows a title, a description and an optional button label passed in as
 * arguments. Factory.newInstance packs the three strings into the argument bundle. bindContent
 * binds the alert layout, onViewCreated copies the strings into it and wires the OK button, and
 * onDestroyView drops the binding so it does not outlive the view.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;


import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import kotlin.Pair;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ErrorSheet extends BaseBottomSheetDialogFragment {
    public static final Factory FACTORY = new Factory();
    /**
     * Set by bindContent and cleared in onDestroyView, so it is null outside that span.
     */
    public io.mivezo.app.databinding.BottomSheetAlertBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets go of the view hierarchy; onViewCreated skips its work when
        // the binding is null.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String string;
        String string2;
        String string3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        io.mivezo.app.databinding.BottomSheetAlertBinding itemESimInfoBinding = this.binding;
        if (itemESimInfoBinding != null) {
            TextView textView = itemESimInfoBinding.title;
            Bundle arguments = getArguments();
            String str = null;
            if (arguments != null) {
                string = arguments.getString("TITLE_ARGUMENT_KEY");
            } else {
                string = null;
            }
            // The title and subtitle are required: a missing value goes to
            // CharArrayStringKt.missingInput instead of leaving a text view blank.
            if (string != null) {
                textView.setText(string);
                TextView textView2 = itemESimInfoBinding.description;
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    string2 = arguments2.getString("SUBTITLE_ARGUMENT_KEY");
                } else {
                    string2 = null;
                }
                if (string2 != null) {
                    textView2.setText(string2);
                    Bundle arguments3 = getArguments();
                    if (arguments3 != null) {
                        string3 = arguments3.getString("BUTTON_TEXT_ARGUMENT_KEY");
                    } else {
                        string3 = null;
                    }
                    Button button = itemESimInfoBinding.okButton;
                    // The button label is optional; null keeps the label set in the layout.
                    if (string3 != null) {
                        button.setText(string3);
                    }
                    button.setOnClickListener(new ClickDispatcher(this, 3));
                    return;
                }
                CharArrayStringKt.missingInput();
            }
            CharArrayStringKt.missingInput();
        }
    }

    @Override // io.mivezo.app.core.components.BaseBottomSheetDialogFragment
    public final void bindContent(LayoutInflater inflater, FrameLayout parentContainer) {
        // The error sheet is the alert sheet's layout: a title, a description and the OK button.
        this.binding = io.mivezo.app.databinding.BottomSheetAlertBinding.bind(Helpers.inflateInto(inflater, "inflater", R.layout.bottom_sheet_alert, parentContainer, false));
    }

    public static final class Factory {
        /**
         * title and subTitle are checked with Intrinsics, which throws on null. str may be null
         * and is stored as is, and onViewCreated treats that as no custom label.
         */
        public static ErrorSheet newInstance(String title, String subTitle, String str) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            ErrorSheet errorSheet = new ErrorSheet();
            // These keys must match the ones onViewCreated reads back.
            errorSheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("TITLE_ARGUMENT_KEY", title), new Pair("SUBTITLE_ARGUMENT_KEY", subTitle), new Pair("BUTTON_TEXT_ARGUMENT_KEY", str)));
            return errorSheet;
        }
    }
}
