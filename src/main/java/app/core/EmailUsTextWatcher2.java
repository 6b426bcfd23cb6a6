/*
 * Text watcher tied to the email-us fragment that copies the edited text into the fragment's view
 * model after each change; the before- and during-change callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.settings.emailus.fragment.EmailUsFragment;
import io.mivezo.presentation.settings.emailus.EmailUsViewModel;

public final class EmailUsTextWatcher2 implements TextWatcher {
    public final EmailUsFragment fragment;

    public EmailUsTextWatcher2(EmailUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int defaultValue = EmailUsFragment.DEFAULT_VALUE;
        EmailUsViewModel emailUsViewModel = fragment.getViewModel();
        String text;
        // A null Editable becomes a null message value rather than an empty string, so observers
        // of messageInput must accept null.
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        emailUsViewModel.messageInput.setValue(text);
    }
}
