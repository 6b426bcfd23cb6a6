/*
 * Binds one of two layouts through a single view-binding type and tells them apart by the variant
 * field. bind finds the passphrase layout's children in an existing LinearLayout root and builds
 * variant 1. inflate inflates the bottom sheet alert layout, attaches it to the given FrameLayout
 * and builds variant 0 from its description, OK button and title. Both lookups stop at the first
 * missing child and throw with that child's resource name. getRoot returns the stored root for
 * variant 0 and goes through getLinearRoot for the other variants.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds either the passphrase input layout (variant 1) or the bottom sheet alert layout (variant 0). */
public final class BottomSheetAlertBinding implements ViewBinding {
    /**
     * Picks how the fields below are read: inflate produces 0 and bind produces 1, while the
     * public five-argument constructor accepts any int.
     */
    public final int variant;
    public final ViewGroup rootLayout;
    /**
     * In variant 1 this is the input_number view; in variant 0 it holds the alert's description,
     * as the four-argument constructor shows.
     */
    public final TextView input_number;
    /**
     * In variant 1 this is the passphrase edit text; in variant 0 it holds the alert's title.
     */
    public final TextView passphraseInputEditText;
    /**
     * In variant 1 this is the TextInputLayout; in variant 0 it holds the OK button.
     */
    public final View passphraseInputLayout;

    public BottomSheetAlertBinding(LinearLayout rootLayout, TextView input_number, TextView passphraseInputEditText, View passphraseInputLayout, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.input_number = input_number;
        this.passphraseInputEditText = passphraseInputEditText;
        this.passphraseInputLayout = passphraseInputLayout;
    }

    /**
     * id is updated before each lookup, so on failure it names the first missing child. For
     * example, with input_number present but passphraseInputEditText absent, the message names
     * passphraseInputEditText. rootView must be a LinearLayout, or the final cast throws
     * ClassCastException.
     */
    public static BottomSheetAlertBinding bind(View rootView) {
        int id = R.id.input_number;
        TextView inputNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.input_number);
        if (inputNumber != null) {
            id = R.id.passphraseInputEditText;
            MaterialAutoCompleteTextView editText = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView,
                    R.id.passphraseInputEditText);
            if (editText != null) {
                id = R.id.passphraseInputLayout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.passphraseInputLayout);
                if (inputLayout != null) {
                    return new BottomSheetAlertBinding((LinearLayout) rootView, inputNumber, editText, inputLayout, 1);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BottomSheetAlertBinding inflate(LayoutInflater layoutInflater, FrameLayout root) {
        // attachToRoot is false, so the next line adds the inflated view to root explicitly, and
        // it does so before the children are checked.
        View view = layoutInflater.inflate(R.layout.bottom_sheet_alert, root, false);
        root.addView(view);
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.okButton;
            Button okButton = (Button) ViewBindings.findChildViewById(view, R.id.okButton);
            if (okButton != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    return new BottomSheetAlertBinding(okButton, description, title, (ViewGroup) view);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Casts whatever the variant is, so for variant 0 the inflated alert root must itself be a
     * LinearLayout or this throws ClassCastException.
     */
    public final LinearLayout getLinearRoot() {
        int variant = this.variant;
        ViewGroup rootLayout = this.rootLayout;
        switch (variant) {
            case 1:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    @Override
    public final View getRoot() {
        // Variant 0 returns the alert layout's root, and every other variant goes through
        // getLinearRoot.
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return getLinearRoot();
            default:
                return getLinearRoot();
        }
    }

    /**
     * Stores the alert's views in the fields named after the passphrase layout, mapping them as
     * noted on those fields.
     */
    public BottomSheetAlertBinding(Button okButton, TextView description, TextView title, ViewGroup rootLayout) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.input_number = description;
        this.passphraseInputLayout = okButton;
        this.passphraseInputEditText = title;
    }
}
