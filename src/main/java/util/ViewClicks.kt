package util

import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * A click listener that ignores a tap coming within 600 ms of the one it last handled, so a double
 * tap does not run the action twice.
 */
fun View.safeClick(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 600L) {
            lastClick = now
            action()
        }
    }
}

/** Runs action with the new text after every change of the field's text. */
fun EditText.afterTextChanged(action: (String) -> Unit) {
    doAfterTextChanged { action(it.toString()) }
}
