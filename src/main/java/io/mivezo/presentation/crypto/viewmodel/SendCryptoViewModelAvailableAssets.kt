/*
 * Adapts a flow of UI states that carry two untyped lists into one that carries crypto and NFT
 * options. SendCryptoViewModelAvailableAssetsCollector does the work: on success it also stores
 * the raw lists in the view model, and other states pass through unchanged.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState as OutcomeState
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class SendCryptoViewModelAvailableAssets(
    private val upstream: Flow<OutcomeState<Pair<List<*>, List<*>>>>,
    private val `viewModel`: SendCryptoViewModel
) : Flow<OutcomeState<Pair<List<Crypto>, List<Nft>>>> {
    override suspend fun collect(collector: FlowCollector<OutcomeState<Pair<List<Crypto>, List<Nft>>>>) {
        // Every collect starts a fresh upstream collection; with several collectors, each success
        // writes viewModel state once per collector.
        upstream.collect(collector = SendCryptoViewModelAvailableAssetsCollector(collector, `viewModel`))
    }
}
