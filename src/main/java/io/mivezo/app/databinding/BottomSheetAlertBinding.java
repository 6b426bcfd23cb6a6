/*
 * Binds the alert sheet's layout to typed references: inflate builds the view tree from
 * bottom_sheet_alert, always attaches it to the given parent and hands it to bind. bind fetches
 * the title, the description and the OK button in that order, and fails on the first one it cannot
 * find.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/** View binding of bottom_sheet_alert.xml: the alert's title, description and OK button. */
public final class BottomSheetAlertBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;
    public final Button okButton;

    private BottomSheetAlertBinding(LinearLayout rootView, TextView title, TextView description, Button okButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.okButton = okButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetAlertBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.bottom_sheet_alert, parent, false);
        // The add runs on every call, so parent must be non-null. The view was inflated with
        // attachToRoot false, so parent only supplied its layout params.
        parent.addView(root);
        return bind(root);
    }

    public static BottomSheetAlertBinding bind(View rootView) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.okButton;
                Button okButton = ViewBindings.findChildViewById(rootView, id);
                if (okButton != null) {
                    return new BottomSheetAlertBinding((LinearLayout) rootView, title, description, okButton);
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the last id tried, so if
        // description is absent the message names the description entry, not title.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
