/*
 * Wraps another click listener and forwards every click to it unchanged.
 */
package app.core

import android.view.View

/** Click listener that hands each click to the listener it wraps. */
class ClickAction(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
    }
}
