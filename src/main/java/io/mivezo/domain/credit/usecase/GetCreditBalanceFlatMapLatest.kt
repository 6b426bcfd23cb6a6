/*
 * Reads the stored profile's did, then collects that account's credit balance flow for a country,
 * forwarding one BalanceCurrency per BalanceState emitted: the balance in the country's currency,
 * or zero when there is none.
 */
package io.mivezo.domain.credit.usecase

import app.core.raiseError
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetCreditBalanceUseCase.flatMapLatestCollect(
    collector: FlowCollector<BalanceCurrency>,
    countryCode: String
) {
    // With no profile or no did, raiseError is reached before the repository is queried.
    val did = profileStore.getProfile()?.did
        ?: raiseError(message = "GetCreditBalanceUseCase no stored did")

    // Suspends until the repository flow completes.
    creditRepository.getBalance(did, countryCode)
        .collect(GetCreditBalanceCollector(collector, countryCode))
}
