/*
 * Emits Loading, then fetches the wallet address from the use case. On success it stores the
 * address in addressState and emits its bech32 form as Success. Otherwise it emits an error state
 * built from the exception.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoAddress
import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class ReceiveCryptoViewModelCardanoWalletAddressLambda(private val `$this`: ReceiveCryptoViewModel) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        UiState.Loading.also { collector.emit(it) }
        val result = `$this`.walletUseCase(Unit)
        val exception = result.exceptionOrNull()

        if (exception == null) {
            val address = result.getOrThrow()
            val addressState = `$this`.addressState
            addressState.value = address
            UiState.Success(address.bech32Address).also { collector.emit(it) }
        } else {
            UiState.fromError(exception).also { collector.emit(it) }
        }
    }
}
