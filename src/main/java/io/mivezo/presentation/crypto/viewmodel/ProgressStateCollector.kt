/*
 * Ignores the contents of each asset and NFT pair and emits a Unit success state. This tells
 * downstream that the lists from a load step have been handled.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateCollector(
    private val downstream: FlowCollector<UiState<Unit>>
) : FlowCollector<Pair<List<Crypto>, List<Nft>>> {
    override suspend fun emit(value: Pair<List<Crypto>, List<Nft>>) {
        downstream.emit(UiState.success(Unit))
    }
}
