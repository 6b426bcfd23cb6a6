/*
 * Text watcher that pushes the field's text into the sign-up view model's password value after
 * every edit; the other two callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment;

public final class CustodyServiceTextWatcher implements TextWatcher {

    public final CustodyServiceSignUpFragment fragment;

    public CustodyServiceTextWatcher(CustodyServiceSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs once per edit with the whole current text, so the view model's password follows the
        // field's latest content, passed through b.y first.
        fragment.getSignUpViewModel().password.setValue(io.ktor.http.b.y(editable));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
