/*
 * Turns the use case's balance states into screen states. Error states that carry an action get a
 * generic localized message, and each successful balance is remembered. A later balance that
 * differs from it sends a signal on balanceChanged. That remembered balance lives in the view
 * model, so every collection of balanceState shares it.
 */
package io.mivezo.presentation.credit.viewmodel
import app.core.AccountRepository3

import app.core.StringResolver
import app.core.UiState
import app.core.ViewBindings
import androidx.lifecycle.ViewModel
import io.mivezo.app.R
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import app.core.DeviceRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CreditViewModel(
    private val accountRepository: StringResolver,
    private val creditRepository: FlowUseCase<Unit, BalanceCurrency>,
    val countryProvider: DeviceRepository,
) : ViewModel() {

    private val selectedCredit = MutableStateFlow<BalanceCurrency?>(null)
    val balanceChanged = Channel<Unit>()
    private val balanceChannel = Channel<Unit>()

    /**
     * A function rather than a flow property, so each call invokes the use case again and returns
     * a new flow.
     */
    val balanceState: () -> Flow<UiState<BalanceCurrency>> = {
        creditRepository(Unit).map { state ->
            if (state is UiState.ActionState) {
                UiState.error(
                    message = accountRepository.getString(R.string.error_generic),
                    actionText = state.actionText,
                    retry = { balanceChannel.trySend(Unit) }
                )
            } else {
                state
            }
        }.onEach { state ->
            if (state is UiState.Success) {
                // A changed balance after the first one triggers a refresh
                val selected = selectedCredit.value
                // Example: the first success with A only stores A; a later success with B sends
                // one signal; a repeated B sends nothing.
                if (selected != null && selected != state.data) {
                    // On an unbuffered channel, trySend fails without suspending when no receiver
                    // is waiting, so the signal can be dropped.
                    balanceChanged.trySend(Unit)
                }
                selectedCredit.value = state.data
            }
        }
    }
}
