/*
 * Sits between the Loaded filter and the mapping flows, turning each Loaded state into its payload
 * pair; each collect call starts a new collection of the filtered upstream.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.TransactionEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapPayloadFlow(private val upstream: FilterLoadedFlow) : Flow<Pair<List<TransactionEntry>, List<CardanoNftBalance>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<TransactionEntry>, List<CardanoNftBalance>>>) {
        upstream.collect(MapPayloadCollector(collector))
    }
}
