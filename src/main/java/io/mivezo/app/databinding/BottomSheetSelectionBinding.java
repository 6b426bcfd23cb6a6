/*
 * Binds the selection sheet's layout: inflate builds it from bottom_sheet_selection, always adds
 * it to the parent and passes it to bind. bind requires the confirm button and then the cancel
 * button inside a LinearLayout root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/** View binding of bottom_sheet_selection.xml: the send-all question's confirm and cancel buttons. */
public final class BottomSheetSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button confirmButton;
    public final Button cancelButton;

    private BottomSheetSelectionBinding(LinearLayout rootView, Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.bottom_sheet_selection, parent, false);
        // The add happens on every call, so parent cannot be null.
        parent.addView(root);
        return bind(root);
    }

    public static BottomSheetSelectionBinding bind(View rootView) {
        int id = R.id.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                // The cast comes last, so a missing child is reported before a wrong root type.
                return new BottomSheetSelectionBinding((LinearLayout) rootView, confirmButton, cancelButton);
            }
        }
        // Reached when a lookup failed, and id names the first missing button. A layout that lacks
        // both buttons reports confirmButton, because the cancel lookup never ran.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
