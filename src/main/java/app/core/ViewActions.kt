package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** On the keyboard's Done action, hides the keyboard and runs [onDone]. */
fun EditText.hideKeyboardWhenDoneClicked(onDone: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
            onDone()
            true
        } else {
            false
        }
    }
}

/** Clicks the view as a tap would, running its click listener. */
fun View.triggerClick() {
    performClick()
}
