/*
 * Bottom sheet that inflates its content layout, checks that its required child views exist and
 * wires its two buttons once the view is created. bindContent stores the found views in binding.
 * onViewCreated reads binding to show or hide the first button according to the BUY_CRYPTO feature
 * flag and to attach click actions. onDestroyView clears binding so that no views are held after
 * the view goes away.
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
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.domain.config.model.Feature;

public final class CreditsBottomSheet extends BaseBottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    public BindingWithButtons binding;

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout container) {
        View view = inflater.inflate(R.layout.bottom_sheet_insufficient_ada_balance, container, false);
        // The id of the first missing required view is reported below
        int id = R.id.buyAdaButton;
        Button buyAdaButton = (Button) ViewBindings.findChildViewById(view, R.id.buyAdaButton);
        if (buyAdaButton != null) {
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.cancelButton);
            if (cancelButton != null) {
                id = R.id.image;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.image) != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (subtitle != null) {
                        id = R.id.title;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            binding = new BindingWithButtons((ConstraintLayout) view, buyAdaButton, cancelButton, subtitle, 0);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BindingWithButtons binding = this.binding;
        // Nothing is wired when binding is null, as happens if bindContent has not set it.
        if (binding != null) {
            boolean buyCryptoEnabled = FeatureStore.INSTANCE.isFeatureEnabled(Feature.BUY_CRYPTO);
            View buyAdaButton = binding.firstButton;
            // The click action is set only when the button is shown; a hidden button gets no
            // listener here.
            if (buyCryptoEnabled) {
                ViewExtensions.show(buyAdaButton);
                buyAdaButton.setOnClickListener(new ClickAction(new ClickDispatcher(this, 12)));
            } else {
                ViewExtensions.hide(buyAdaButton);
            }
            ClickAction cancelListener = new ClickAction(new ClickListener(this, 8));
            binding.secondButton.setOnClickListener(cancelListener);
        }
    }

    public static final class Companion {}
}
