package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import kotlin.Pair;

/**
 * Bottom sheet with a title, a subtitle and optional button text. Create it through
 * Factory.newInstance so the argument keys match.
 */
public final class ErrorSheet extends BaseBottomSheetDialogFragment {
    public static final Factory FACTORY = new Factory();
    public ItemESimInfoBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String string;
        String string2;
        String string3;
        ParameterChecks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ItemESimInfoBinding itemESimInfoBinding = this.binding;
        if (itemESimInfoBinding != null) {
            // The title goes into cardView and the subtitle into labelView, both cast to TextView.
            TextView textView = (TextView) itemESimInfoBinding.cardView;
            Bundle arguments = getArguments();
            String str = null;
            if (arguments != null) {
                string = arguments.getString("TITLE_ARGUMENT_KEY");
            } else {
                string = null;
            }
            if (string != null) {
                textView.setText(string);
                TextView textView2 = (TextView) itemESimInfoBinding.labelView;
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
                    Button button = (Button) itemESimInfoBinding.primaryButton;
                    // Button text is optional. Without it, the button keeps the layout's own text.
                    if (string3 != null) {
                        button.setText(string3);
                    }
                    // The click listener is set whether or not custom text was given.
                    button.setOnClickListener(new ClickDispatcher(this, 3));
                    return;
                }
                // A missing subtitle argument stops setup here.
                ViewHelpers.reportMissing(str, str, 3);
                throw null;
            }
            // A missing title argument stops setup before the subtitle is read.
            ViewHelpers.reportMissing(str, str, 3);
            throw null;
        }
    }

    @Override // io.mivezo.app.core.components.BaseBottomSheetDialogFragment
    public final void bindContent(LayoutInflater inflater, FrameLayout parentContainer) {
        View inflate = Helpers.inflateInto(inflater, "inflater", R.layout.bottom_sheet_error, parentContainer, false);
        // i holds the id being looked up, so the exception names the first missing view.
        int i = com.mapbox.maps.R.id.image;
        ImageView imageView = (ImageView) ViewHelpers.findChildViewById(inflate, com.mapbox.maps.R.id.image);
        if (imageView != null) {
            i = R.id.okButton;
            Button button = (Button) ViewHelpers.findChildViewById(inflate, R.id.okButton);
            if (button != null) {
                i = R.id.subtitle;
                TextView textView = (TextView) ViewHelpers.findChildViewById(inflate, R.id.subtitle);
                if (textView != null) {
                    i = com.mapbox.maps.R.id.title;
                    TextView textView2 = (TextView) ViewHelpers.findChildViewById(inflate, com.mapbox.maps.R.id.title);
                    if (textView2 != null) {
                        this.binding = new ItemESimInfoBinding((ConstraintLayout) inflate, imageView, button, textView, textView2);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static final class Factory {
        /**
         * title and subTitle must not be null. The button text may be null, which keeps the
         * layout's default label.
         */
        public static ErrorSheet newInstance(String title, String subTitle, String str) {
            ParameterChecks.checkNotNullParameter(title, "title");
            ParameterChecks.checkNotNullParameter(subTitle, "subTitle");
            ErrorSheet errorSheet = new ErrorSheet();
            // These keys must match the ones read in onViewCreated.
            errorSheet.setArguments(MapBuilder.bundleOf(new Pair("TITLE_ARGUMENT_KEY", title), new Pair("SUBTITLE_ARGUMENT_KEY", subTitle), new Pair("BUTTON_TEXT_ARGUMENT_KEY", str)));
            return errorSheet;
        }
    }
}
