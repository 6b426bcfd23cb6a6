/*
 * Re-emits every state from emailUseCase into the collector. Each state also passes through
 * collectEmailStatus on the way, so successful statuses reach verificationState as they stream by.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.EmailStatus
import app.core.UiState
import io.mivezo.domain.account.model.AccountType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

public suspend fun EmailViewModel.flatMapStatus(
    collector: FlowCollector<UiState<EmailStatus?>>,
    value: AccountType,
) {
    collector.emitAll(
        emailUseCase(Unit).onEach { state ->
            collectEmailStatus(state)
        }
    )
}
