/*
 * Builds a cold flow for an assets load, in which each collection runs a new pass of the same
 * AssetsRequestCollector. The flow is wrapped in retryOnConnectivityException, which is given
 * AssetsErrorMapper to turn a throwable into an error state.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState
import io.mivezo.presentation.util.retryOnConnectivityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AssetsRequestMapper(
    private val viewModel: CryptoWalletViewModel
) {
    operator fun invoke(showProgress: Boolean): Flow<UiState<Any?>> {
        val requestCollector = AssetsRequestCollector(
            viewModel = viewModel,
            showProgress = showProgress
        )
        return flow { requestCollector.collect(this) }
            .retryOnConnectivityException(AssetsErrorMapper(viewModel))
    }
}
