/*
 * Inflates the add-email bottom sheet layout into the container the base sheet supplies, finds its
 * three required child views and keeps them in a binding that lives from bindContent until
 * onDestroyView. onViewCreated reads that binding to attach a click listener, so bindContent must
 * already have filled it for the listener to be set.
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

public final class AddEmailBottomSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public ItemBinding binding;

    @Override
    public final void bindContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        View view = Helpers.inflateInto(layoutInflater, "inflater", R.layout.bottom_sheet_add_email, frameLayout, false);
        // missingId is moved forward before each lookup, so on failure it names the first view not
        // found; for example, a found button with no description view leaves it at
        // R.id.description.
        int missingId = R.id.addEmailButton;
        Button addEmailButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.addEmailButton);
        if (addEmailButton != null) {
            missingId = R.id.description;
            TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.description);
            if (descriptionView != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    this.binding = new ItemBinding((ConstraintLayout) view, addEmailButton, descriptionView, titleView, 0);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; onViewCreated copes with a null
        // binding by attaching no listener.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Button button;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ItemBinding itemBinding = this.binding;
        if (!(itemBinding == null || (button = (Button) itemBinding.view) == null)) {
            button.setOnClickListener(new ClickAction(new ClickDispatcher(this, 15)));
        }
    }
}
