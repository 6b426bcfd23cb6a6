/*
 * There is one lastClick per listener, so views that share an instance also share the delay.
 */
package common

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, unless the previous click it ran for was less than half a second ago. */
class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastClick alone: after a run at 1000 ms, a click at 1300 is dropped
        // and one at 1500 runs.
        if (now - lastClick < 500L) return
        lastClick = now
        action(v)
    }
}
