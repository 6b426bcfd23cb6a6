@file:JvmName("FragmentKt")

package io.mivezo.app.core.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the keyboard on the screen.
 */
fun Fragment.hideKeyboard() {
    (activity as? AppCompatActivity)?.hideKeyboard()
}

/**
 * Repeat the block only when the view is RESUMED and cancels when PAUSED.
 */
fun Fragment.repeatOnResumed(
    block: suspend CoroutineScope.() -> Unit
) {
    // This runs in the view's lifecycle scope, so collection ends with the view. Call it only once
    // the view exists.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}
