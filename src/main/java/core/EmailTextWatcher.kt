/*
 * Pushes the add-email field's full text into viewModel.emailText after each edit, leaving the
 * other two callbacks as no-ops.
 */
package core

import android.text.Editable
import android.text.TextWatcher
import io.mivezo.app.settings.account.email.fragment.AddEmailFragment

/** Hands each edit of the add-email field to the fragment's view model, which checks it. */
class EmailTextWatcher(private val fragment: AddEmailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null editable sets null, unlike SearchTextWatcher, which turns it into an empty
        // string.
        fragment.viewModel.emailText.value = s?.toString()
    }
}
