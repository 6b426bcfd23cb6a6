/*
 * Shows an error in a bottom sheet. The title, description and button text must be set on the
 * public fields before the view is created. bindContent inflates the alert layout into the
 * container the base class supplies, and onViewCreated copies the three strings into the views and
 * attaches a click handler. onDestroyView drops the binding.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.app.databinding.BottomSheetAlertBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class ErrorBottomSheetFragment extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set in bindContent and cleared in onDestroyView; onViewCreated does nothing while it is
     * null.
     */
    public BottomSheetAlertBinding binding;
    public Function0<Unit> onRetry;
    public String errorButtonText;
    public String errorDescription;
    public String errorTitle;

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = BottomSheetAlertBinding.inflate(inflater, container);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps no view references once the view is destroyed, since the
        // fragment can outlive its view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BottomSheetAlertBinding bindingNullable = this.binding;
        if (bindingNullable != null) {
            TextView titleView = bindingNullable.title;
            String title = this.errorTitle;
            // The strings are checked in order. The first unset one throws
            // UninitializedPropertyAccessException naming that property, and any earlier views
            // have already been filled by then.
            if (title != null) {
                titleView.setText(title);
                TextView descriptionView = bindingNullable.description;
                String description = this.errorDescription;
                if (description != null) {
                    descriptionView.setText(description);
                    Button button = (Button) bindingNullable.okButton;
                    String buttonText = this.errorButtonText;
                    if (buttonText != null) {
                        button.setText(buttonText);
                        // The click is routed through a ClickDispatcher built from this fragment,
                        // wrapped in ClickAction; what it does is defined there.
                        button.setOnClickListener(new ClickAction(new ClickDispatcher(this, 17)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("errorButtonText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("errorDescription");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("errorTitle");
            throw null;
        }
    }
}
