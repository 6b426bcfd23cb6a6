/*
 * A single OnCheckedChangeListener that routes by kind. Kind 0 treats target as a Chip and
 * forwards the event to its listener k when one is set. Any other kind treats target as an
 * AddNftsBottomSheet and selects all or clears its adapter's items.
 */
package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import io.mivezo.app.crypto.send.sheet.AddNftsBottomSheet;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                // The null check makes a Chip with no listener ignore the change.
                if (((Chip) target).k != null) {
                    ((Chip) target).k.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
            default: {
                // If target is not an AddNftsBottomSheet for a non-zero kind, this cast throws
                // ClassCastException.
                NftsAdapter adapter = ((AddNftsBottomSheet) target).adapter;
                if (isChecked) {
                    adapter.selectAll();
                } else {
                    adapter.clearSelection();
                }
                break;
            }
        }
    }

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
