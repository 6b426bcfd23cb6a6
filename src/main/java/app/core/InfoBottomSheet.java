/*
 * Bottom sheet that shows a title and a subtitle. Factory.newInstance stores both strings in the
 * fragment arguments. bindContent inflates the layout and keeps a TechSpecBinding. onViewCreated
 * copies the two argument strings into the bound views. onDestroyView drops the binding, so the
 * views are only reachable between bindContent and onDestroyView. If either argument is missing
 * when the view is created, missingInput is called.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import kotlin.Pair;

public final class InfoBottomSheet extends BaseBottomSheetDialogFragment {

    public static final Factory Companion = new Factory();
    public TechSpecBinding binding;

    @Override
    public final void bindContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        View viewInflateInto = Helpers.inflateInto(layoutInflater, "inflater", R.layout.bottom_sheet_info, frameLayout, false);
        // i records which id is being looked up, so a failure names the exact view that was
        // missing: subTitle first, then title.
        int i = R.id.subTitle;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflateInto, R.id.subTitle);
        if (textView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflateInto, R.id.title);
            if (textView2 != null) {
                this.binding = new TechSpecBinding((ConstraintLayout) viewInflateInto, textView, textView2, 0);
                return;
            }
        }
        // Reached only when one of the two required child views is absent from the inflated
        // layout.
        String resourceName = viewInflateInto.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment holding destroyed views. Later code must
        // null-check it, as onViewCreated does.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TechSpecBinding techSpecBinding = this.binding;
        if (techSpecBinding != null) {
            // The title goes into valueView and the subtitle into labelView. Either argument being
            // absent, including arguments never set, ends in missingInput.
            Bundle arguments = getArguments();
            String string = arguments != null ? arguments.getString("TITLE_ARGUMENT_KEY") : null;
            if (string == null) {
                CharArrayStringKt.missingInput();
                throw null;
            }
            techSpecBinding.valueView.setText(string);
            Bundle arguments2 = getArguments();
            String string2 = arguments2 != null ? arguments2.getString("SUBTITLE_ARGUMENT_KEY") : null;
            if (string2 == null) {
                CharArrayStringKt.missingInput();
                throw null;
            }
            techSpecBinding.labelView.setText(string2);
        }
    }

    public static final class Factory {

        public static InfoBottomSheet newInstance(String title, String subTitle) {
            // Only subTitle is null-checked here. A null title passes, and is caught later in
            // onViewCreated.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            InfoBottomSheet infoBottomSheet = new InfoBottomSheet();
            infoBottomSheet.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("TITLE_ARGUMENT_KEY", title), new Pair<>("SUBTITLE_ARGUMENT_KEY", subTitle)));
            return infoBottomSheet;
        }

    }
}
