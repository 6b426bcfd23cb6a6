/*
 * View binding that holds a ConstraintLayout root, two buttons and a message text view. Its two
 * constructors differ only in the variant they record, 0 or 1.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BindingWithButtons implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView messageView;

    @Override
    public final View getRoot() {
        int type = variant;
        ConstraintLayout rootView = root;
        // Every variant falls through to the default branch, so getRoot returns the same root
        // whatever the variant.
        switch (type) {
            default:
                return rootView;
        }
    }

    public BindingWithButtons(ConstraintLayout root, Button firstButton, Button secondButton, TextView messageView) {
        this.variant = 0;
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageView = messageView;
    }

    /**
     * The trailing int is not stored; choosing this overload is what sets variant to 1 instead of
     * 0.
     */
    public BindingWithButtons(ConstraintLayout root, Button firstButton, Button secondButton, TextView messageView, int marker) {
        this.variant = 1;
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageView = messageView;
    }
}
