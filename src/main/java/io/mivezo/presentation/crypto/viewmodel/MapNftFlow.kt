/*
 * Exposes the NFT list stream by collecting the payload flow through a new MapNftCollector for
 * each collector.
 */
package io.mivezo.presentation.crypto.viewmodel

import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNftFlow(private val upstream: MapPayloadFlow) : Flow<List<Nft>> {
    override suspend fun collect(collector: FlowCollector<List<Nft>>) {
        upstream.collect(MapNftCollector(collector))
    }
}
