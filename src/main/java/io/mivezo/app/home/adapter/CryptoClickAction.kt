/*
 * Forwards any item click to onCryptoClick, ignoring which item was clicked.
 */
package io.mivezo.app.home.adapter

import app.core.ListItem

internal class CryptoClickAction(
    private val adapter: HomeAdapter
) : (ListItem) -> Unit {
    override fun invoke(p1: ListItem) {
        adapter.clickListener.onCryptoClick()
    }
}
