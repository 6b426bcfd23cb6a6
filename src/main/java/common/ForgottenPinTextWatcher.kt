/*
 * Mirrors the PIN field into the reset-PIN fragment's view model after every edit as a fresh char
 * array, leaving the before and on-change callbacks empty.
 */
package common

import android.text.Editable
import android.text.TextWatcher
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinResetPinFragment

/** The new PIN field: each edit puts the typed characters into the view model's password input. */
class ForgottenPinTextWatcher(private val fragment: ForgottenPinResetPinFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null editable yields an empty array, so this watcher never sets passwordInput to null.
        fragment.viewModel.passwordInput.value = editable?.let { CharArray(it.length).also { chars -> it.getChars(0, it.length, chars, 0) } } ?: CharArray(0)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
