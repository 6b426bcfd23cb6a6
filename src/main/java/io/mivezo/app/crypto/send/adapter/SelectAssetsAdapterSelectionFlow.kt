/*
 * Maps each emitted set of selected positions to the holder's items at those positions, keeping
 * list order, and emits that list downstream.
 */
package io.mivezo.app.crypto.send.adapter

import app.core.ItemsHolder
import app.core.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectAssetsAdapterSelectionFlow(
    private val selectionFlow: Flow<Set<Int>>,
    private val itemsHolder: ItemsHolder
) : Flow<List<ListItem>> {
    override suspend fun collect(collector: FlowCollector<List<ListItem>>) {
        selectionFlow.collect(object : FlowCollector<Set<Int>> {
            override suspend fun emit(value: Set<Int>) {
                // Items are read on each emission, and indices outside the range match nothing.
                val matchedItems = itemsHolder.items.filterIndexed { index, _ ->
                    index in value
                }
                collector.emit(matchedItems)
            }
        })
    }
}
