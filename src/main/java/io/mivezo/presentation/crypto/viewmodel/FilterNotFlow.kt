/*
 * Wraps an upstream flow of entry-list and string pairs so that every collector receives only the
 * pairs with non-empty lists, through FilterNotCollector.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.TransactionEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotFlow(
    val upstream: Flow<Pair<List<TransactionEntry>, String>>,
) : Flow<Pair<List<TransactionEntry>, String>> {
    /**
     * Each collect call collects upstream again, wrapping the given collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<List<TransactionEntry>, String>>) =
        upstream.collect(FilterNotCollector(collector))
}
