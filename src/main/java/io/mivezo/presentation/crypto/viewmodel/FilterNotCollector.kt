/*
 * Forwards each pair of transaction entries and string to the downstream collector only when its
 * entry list is non-empty, and silently drops the pairs with empty lists.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.TransactionEntry
import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector<T>(
    val downstream: FlowCollector<T>,
) : FlowCollector<Pair<List<TransactionEntry>, String>> {
    override suspend fun emit(value: Pair<List<TransactionEntry>, String>) {
        if (value.first.isNotEmpty()) {
            downstream.emit(value as T)
        }
    }
}
