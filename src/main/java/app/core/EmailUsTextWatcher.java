/*
 * Copies each edit of a text field into the email-us view model. afterTextChanged fetches the
 * fragment's view model each time and sets emailInput to the current text. The two other
 * TextWatcher callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.settings.emailus.fragment.EmailUsFragment;
import io.mivezo.presentation.settings.emailus.EmailUsViewModel;

public final class EmailUsTextWatcher implements TextWatcher {
    public final EmailUsFragment fragment;

    public EmailUsTextWatcher(EmailUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        EmailUsViewModel viewModel = this.fragment.getViewModel();
        String text;
        // A null Editable is stored as null in emailInput rather than as an empty string.
        if (s != null) {
            text = s.toString();
        } else {
            text = null;
        }

        viewModel.emailInput.setValue(text);
    }
}
