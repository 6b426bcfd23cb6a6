/*
 * Turns a balance stream and a one-shot payment-provider lookup into UiState flows for a
 * credit-purchase screen. Both public properties are lambdas, so each call builds a fresh flow.
 * Error states carry a localized retry label and an action that sends Unit into an event emitter.
 * Providers fetched once are kept in a state flow, so later calls skip the loading state and the
 * fetch.
 */
package io.mivezo.presentation.credit.buy.viewmodel

import app.core.EventEmitter as BaseChannel
import io.mivezo.app.R
import app.core.StringResolver as ResourceProvider
import app.core.UiState
import app.core.ErrorMapper
import app.core.DeviceRepository
import app.core.ViewModelScopeHolder as ViewModel
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.buy.model.PaymentProvider as PaymentProvidersResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AddCreditViewModel(
    private val resources: ResourceProvider,
    private val observeBalance: FlowUseCase<Unit, BalanceCurrency>,
    private val getPaymentProviders: UseCase<Unit, List<PaymentProvidersResponse>>,
    /** Where the screen reads the country its credits are named after. */
    val paymentRepository: DeviceRepository,
) : ViewModel() {
    /**
     * Receives Unit each time a balance error's retry action is invoked.
     */
    private val retryBalance = BaseChannel()

    private val providersChannel = BaseChannel()

    // Providers loaded once are served from here instead of being fetched again.
    private val cachedProviders: MutableStateFlow<List<PaymentProvidersResponse>?> =
        MutableStateFlow(null)

    /**
     * Error states are rebuilt to add a localized retry label and action; all other states pass
     * through unchanged.
     */
    val balanceState: () -> Flow<UiState<BalanceCurrency>> = {
        observeBalance(Unit).map { state ->
            if (state is UiState.Error) {
                UiState.error(
                    message = state.message,
                    actionText = resources.getString(R.string.retry),
                    retry = { retryBalance.send(Unit) },
                )
            } else {
                state
            }
        }
    }

    val paymentProviders: () -> Flow<UiState<List<PaymentProvidersResponse>>> = {
        flow {
            // Only a null cache falls through; an empty list that loaded successfully is still
            // cached and served without a loading state.
            val cached = cachedProviders.value
            if (cached != null) {
                emit(UiState.success(cached))
                return@flow
            }
            emit(UiState.loading())
            // On failure the message comes from ErrorMapper and the cache stays null, so the next
            // call fetches again.
            val state = getPaymentProviders(Unit).fold(
                onSuccess = { providers ->
                    cachedProviders.value = providers
                    UiState.Success(providers)
                },
                onFailure = { error ->
                    UiState.error(
                        message = ErrorMapper.map(error, resources).message,
                        actionText = resources.getString(R.string.retry),
                        retry = { providersChannel.send(Unit) },
                    )
                },
            )
            emit(state)
        }
    }
}
