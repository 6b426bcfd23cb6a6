package io.mivezo.presentation.credit.viewmodel

import app.core.AccountRepository3
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.repository.BalanceRepository
import io.mivezo.domain.credit.repository.CreditRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CreditViewModel(
    private val accountRepository: AccountRepository3,
    private val creditRepository: CreditRepository,
    private val balanceRepository: BalanceRepository,
) {

    private val selectedCredit = MutableStateFlow<BalanceCurrency?>(null)
    private val refreshChannel = Channel<Unit>()
    private val balanceChannel = Channel<Unit>()

    /**
     * Each call builds a fresh flow, but all of them share selectedCredit, so the comparison spans
     * every collector.
     */
    val balanceState: () -> Flow<UiState<BalanceCurrency>> = {
        creditRepository.getBalance(Unit).map { state ->
            if (state is UiState.ActionState) {
                // Error states get a fixed message and a retry action that signals balanceChannel.
                state.copy(
                    message = accountRepository.resolveMessage(ViewBindings.errorMessage),
                    action = { balanceChannel.trySend(Unit) }
                )
            } else {
                state
            }
        }.onEach { state ->
            if (state is UiState.Success) {
                // A changed balance after the first one triggers a refresh
                val selected = selectedCredit.value
                if (selected != null && selected != state.data) {
                    // Both channels are rendezvous channels, so trySend drops the signal unless a
                    // receiver is already waiting.
                    refreshChannel.trySend(Unit)
                }
                // Stored after the comparison so the next Success is compared with this one.
                selectedCredit.value = state.data
            }
        }
    }
}
