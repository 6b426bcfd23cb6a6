/*
 * Shows the dropdown popup's list selection again once the spinner reports a real item.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DropdownField dropdownField;

    public SpinnerItemSelectedListener(DropdownField dropdownField) {
        this.dropdownField = dropdownField;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        DropdownPopup dropdownPopup;
        // -1 is AdapterView's invalid position; with no position or no popup there is nothing to
        // change.
        if (i == -1 || (dropdownPopup = this.dropdownField.popup) == null) {
            return;
        }
        dropdownPopup.setListSelectionHidden(false);
    }

    /**
     * Clearing the selection leaves the popup untouched.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
