/*
 * Holds direct references to the sheet's button, its two texts and its root layout, and getRoot
 * hands back the root. It is built from views its caller has already found, and it does no lookup
 * of its own.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the verify-email sheet: its title, description and verify button.
 */
public final class VerifyEmailBinding implements ViewBinding {
    public final Button verifyEmailButton;
    public final TextView description;
    public final TextView title;
    public final ConstraintLayout rootView;

    public VerifyEmailBinding(Button verifyEmailButton, TextView description, TextView title, ConstraintLayout rootView) {
        this.verifyEmailButton = verifyEmailButton;
        this.description = description;
        this.title = title;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
