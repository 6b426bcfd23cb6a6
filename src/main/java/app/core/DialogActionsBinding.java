/*
 * Holds the views of an action sheet: a title, a subtitle, a primary button and a secondary
 * button, under a ConstraintLayout root. Callers set the texts and attach click handlers through
 * the public fields.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a sheet with a title, a subtitle and two buttons: the primary (go on) and the
 * secondary (cancel).
 */
public final class DialogActionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button secondaryButton;
    public final Button primaryButton;
    public final TextView subTitle;
    public final TextView title;

    /**
     * Takes the secondary button before the primary one, so callers must pass the arguments in
     * this order.
     */
    public DialogActionsBinding(ConstraintLayout rootView, Button secondaryButton, Button primaryButton, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
