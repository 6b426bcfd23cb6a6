/*
 * DialogFragment that creates an AppCompatDialog with the fragment's theme. For AppCompatDialogs
 * and styles 1 to 3, it requests window feature 1 through the AppCompat delegate.
 */
package app.core;

import androidx.appcompat.app.AppCompatDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    public ThemedDialogFragment() {}

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Dialogs other than AppCompatDialog get the default setup.
        if (!(dialog instanceof AppCompatDialog)) {
            super.setupDialog(dialog, style);
            return;
        }

        AppCompatDialog appDialog = (AppCompatDialog) dialog;
        // Style 3 also adds window flags 24 before the feature request; styles 1 and 2 go straight
        // to the feature request, and any other style returns with no setup.
        if (style != 1 && style != 2) {
            if (style != 3) {
                return;
            }
            dialog.getWindow().addFlags(24);
        }
        appDialog.getDelegate().requestWindowFeature(1);
    }

    public ThemedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /* Create themed dialog here */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Always returns an AppCompatDialog, so dialogs created here take the AppCompat branch of
        // setupDialog.
        return new AppCompatDialog(getContext(), getTheme());
    }
}
