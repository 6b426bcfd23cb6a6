/*
 * Emits Loading, runs the start-scan use case, then emits a Success with a slice of the profile's
 * DID, or an Error carrying the failure message or a generic string.
 */
package io.mivezo.presentation.scan.viewmodel

import core.CollectBlock
import app.core.UiState
import core.Views
import io.mivezo.domain.profile.model.ProfileAttribute
import kotlinx.coroutines.flow.FlowCollector

class StartScanningBlock(private val viewModel: ScanForPointsMapViewModel) : CollectBlock {

    override suspend fun invoke(collector: FlowCollector<UiState<*>>) {
        collector.emit(UiState.Loading)
        viewModel.startScanUseCase(Unit)
            .onSuccess { profile ->
                val did = ProfileAttribute("DID", profile.did)
                // The slice is indices 11 to 42, which is 32 characters, so a DID shorter than 43
                // characters throws.
                collector.emit(
                    UiState.Success(did.value.substring(11, 43))
                )
            }
            .onFailure { e ->
                collector.emit(UiState.error(e.message ?: viewModel.accountScope.getString(Views.genericError)))
            }
    }
}
