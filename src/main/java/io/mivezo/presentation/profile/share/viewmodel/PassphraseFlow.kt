/*
 * Emits a loading state, then either the passphrase from ShareProfileViewModel's use case as
 * success, or the default error text on any failure.
 */
package io.mivezo.presentation.profile.share.viewmodel

import app.core.UiState
import app.core.ViewBindings
import io.mivezo.domain.account.model.Passphrase
import kotlinx.coroutines.flow.FlowCollector

internal class PassphraseFlow(
    private val viewModel: ShareProfileViewModel
) {
    suspend fun collect(collector: FlowCollector<UiState<Passphrase>>) {
        collector.emit(UiState.Loading)
        // Every call to collect invokes the use case again, so collecting twice runs it twice.
        viewModel.passphraseUseCase(Unit).fold(
            onSuccess = { passphrase -> collector.emit(UiState.Success(passphrase)) },
            onFailure = {
                // The failure's own message is not shown here, only the default one
                collector.emit(
                    UiState.error(viewModel.stringResolver.resolve(ViewBindings.defaultErrorMessage))
                )
            }
        )
    }
}
