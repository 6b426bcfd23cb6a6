/*
 * Runnable that asks the input method manager to show the soft keyboard for a stored EditText.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusShowKeyboard implements Runnable {
    public final View view;

    @Override
    public final void run() {
        // The service is looked up from the view's own context; flag 1 is SHOW_IMPLICIT, a request
        // the system may decline.
        View target = view;
        ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 1);
    }

    public FocusShowKeyboard(EditText view) {
        this.view = view;
    }
}
