/*
 * Runs one assets load. It first emits a loading or success state, then collects the wallet flow
 * and keeps only its success states. Those are mapped into Crypto and Nft lists, stored in the
 * view model's state, and followed by a success emission for each. A pricing failure reported by
 * the mapper goes to this same downstream.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector

internal class AssetsRequestCollector(
    private val viewModel: CryptoWalletViewModel,
    private val showProgress: Boolean
) {
    suspend fun collect(
        downstream: FlowCollector<UiState<Unit>>
    ) {
        // Loading is shown on the first load, when neither list has been stored yet, or when the
        // caller asks for progress. Otherwise the screen keeps its current data and only sees
        // success.
        if ((viewModel.assetsState.value == null && viewModel.requestState.value == null) || showProgress) {
            downstream.emit(UiState.Loading)
        } else {
            downstream.emit(UiState.success(Unit))
        }
        val walletFlow = viewModel.walletUseCase(true)
        val progressCollector = ProgressStateCollector(downstream)
        val updateCollector = AssetsUpdateCollector(
            assetsState = viewModel.assetsState,
            requestState = viewModel.requestState,
            assetsRefreshes = viewModel.assetsRefreshes
        )
        // Stores each mapped pair in the view model's state before passing it on
        val updateThenProgressCollector = FlowCollector<Pair<List<Crypto>, List<Nft>>> { value ->
            updateCollector.emit(value)
            progressCollector.emit(value)
        }
        val mapCollector = AssetsMapCollector(
            downstream = updateThenProgressCollector,
            viewModel = viewModel,
            errorCollector = downstream
        )

        // Every wallet state passes through FilterSuccessCollector, so loading and error states
        // from the wallet flow never reach the mapper.
        walletFlow.collect(
            FilterSuccessCollector(mapCollector)
        )
    }
}
