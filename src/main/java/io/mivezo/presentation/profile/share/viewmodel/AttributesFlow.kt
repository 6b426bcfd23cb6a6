/*
 * Emits a loading state, then either a one-item list holding the DID attribute from the user
 * profile or an error, using the use case and string resolver of ShareProfileViewModel.
 */
package io.mivezo.presentation.profile.share.viewmodel

import app.core.UiState
import app.core.ViewBindings
import io.mivezo.domain.profile.model.ProfileAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class AttributesFlow(private val viewModel: ShareProfileViewModel) {
    suspend fun collect(collector: FlowCollector<UiState<List<ProfileAttribute>>>) {
        collector.emit(UiState.Loading)
        // A failure without a message falls back to the resolved default error text.
        viewModel.userProfileUseCase(Unit).fold(
            onSuccess = { profile ->
                val attributes = arrayListOf(ProfileAttribute("DID", profile.did))
                collector.emit(UiState.Success(attributes))
            },
            onFailure = { error ->
                collector.emit(
                    UiState.error(
                        error.message ?: viewModel.stringResolver.resolve(ViewBindings.defaultErrorMessage)
                    )
                )
            }
        )
    }
}
