/*
 * Emits a loading state, then every state from the KYC status use case's flow.
 */
package io.mivezo.presentation.profile.share.viewmodel

import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class KycStatusFlow(
    private val viewModel: ShareProfileViewModel
) {
    suspend fun collect(collector: FlowCollector<UiState<Boolean>>) {
        collector.emit(UiState.Loading)
        // Suspends until that flow completes.
        collector.emitAll(viewModel.kycStatusUseCase(Unit))
    }
}
