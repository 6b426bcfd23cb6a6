/*
 * Builds the Crypto list stream on top of the payload pairs: each collection attaches a new
 * MapCryptoCollector that shares the given view model for its rate lookups.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CryptoAssetsViewModel
import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapCryptoFlow(
    private val upstream: MapPayloadFlow,
    private val dependencies: CryptoAssetsViewModel,
) : Flow<List<Crypto>> {
    override suspend fun collect(collector: FlowCollector<List<Crypto>>) {
        upstream.collect(MapCryptoCollector(collector, dependencies))
    }
}
