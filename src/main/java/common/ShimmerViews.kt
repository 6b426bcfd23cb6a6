/*
 * View helpers for loading and error states; showError replaces any click listener the view had
 * with the retry action, and hideError leaves that listener in place.
 */
package common

import android.widget.TextView
import app.core.gone
import app.core.visible
import com.facebook.shimmer.ShimmerFrameLayout

/** Shows [shimmer] and starts its animation while content loads. */
fun startShimmer(shimmer: ShimmerFrameLayout) {
    shimmer.visible()
    shimmer.startShimmer()
}

/** Shows [message] in this error view; a click on it runs [onRetry]. */
fun TextView.showError(message: String, onRetry: () -> Unit) {
    text = message
    setOnClickListener { onRetry() }
    visible()
}

/** Hides this error view. */
fun TextView.hideError() {
    gone()
}
