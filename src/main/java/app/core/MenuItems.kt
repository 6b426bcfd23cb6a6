/*
 * Sets a menu item's tooltip and its content description to one text through MenuItemCompat, so it
 * can be called on every API level.
 */
package app.core

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

/** Gives the item [text] as its tooltip and its content description (both from API 26 on; below, nothing). */
fun MenuItem.setTooltipOrContentDescription(text: CharSequence) {
    MenuItemCompat.setTooltipText(this, text)
    MenuItemCompat.setContentDescription(this, text)
}
