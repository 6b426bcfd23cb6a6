/*
 * When the dropdown of an AutoCompleteTextView closes, marks the delegate's popup as dirty, stores
 * the current time in milliseconds in popupActivatedAt and unchecks the delegate's end icon.
 */
package app.core;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownMenuDelegate delegate;

    public DropdownDismissListener(DropdownMenuDelegate dropdownMenuDelegate) {
        this.delegate = dropdownMenuDelegate;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        DropdownMenuDelegate dropdownMenuDelegate = this.delegate;
        dropdownMenuDelegate.popupDirty = true;
        dropdownMenuDelegate.popupActivatedAt = System.currentTimeMillis();
        dropdownMenuDelegate.setEndIconChecked(false);
    }
}
