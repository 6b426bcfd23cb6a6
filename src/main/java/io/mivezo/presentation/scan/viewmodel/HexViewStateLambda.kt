/*
 * Builds the displayed hex items by matching each item of a Success list to selection flags by
 * address, keeping the input's order and length.
 */
package io.mivezo.presentation.scan.viewmodel

import core.HexItem
import app.core.IndexKey
import core.SelectedHex
import core.SelectedHexItem
import app.core.UiState

class HexViewStateLambda {
   // Hexes with a matching selection are replaced by their selected or unselected form.
   inline operator fun invoke(first: UiState.Success<List<HexItem>>, second: List<SelectedHex>): List<HexItem> {
        return first.data.map {
            // Only the first selection with a given address counts.
            val found = second.find { sel -> sel.hexAddress == it.address }
            when {
                found == null -> { it }
                found.selected -> { SelectedHexItem(found.hexAddress) }
                else -> { IndexKey(found.hexAddress) }
            }
        }
    }
}
