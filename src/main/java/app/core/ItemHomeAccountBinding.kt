/*
 * Wraps the home account card's root without looking up children, so bind accepts any View and
 * never throws.
 */
package app.core

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of the home account card (item_home_account). */
class ItemHomeAccountBinding(@JvmField val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = ItemHomeAccountBinding(view)
    }
}
