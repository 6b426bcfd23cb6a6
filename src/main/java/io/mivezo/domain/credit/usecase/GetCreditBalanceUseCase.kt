/*
 * Emits the user's credit balance for the device's country. Nothing is emitted until the country
 * code is known, because nulls are filtered out. Each new country code cancels the work for the
 * previous one, and a fresh flow is started whose body is flatMapLatestCollect for that code. The
 * profile and credit repositories are internal fields so that function can read them.
 */
package io.mivezo.domain.credit.usecase

import app.core.CreditRepository
import app.core.DeviceRepository
import app.core.ProfileRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** The user's credit in the currency of the device's country, again whenever the country changes. */
class GetCreditBalanceUseCase(
    internal val profileStore: ProfileRepository,
    internal val creditRepository: CreditRepository,
    private val deviceRepository: DeviceRepository,
) : FlowUseCase<Unit, BalanceCurrency>() {

    /**
     * flatMapLatest cancels the running inner flow as soon as a new country arrives. No balance
     * fetched for an old country is emitted after the country has changed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createFlow(input: Unit): Flow<BalanceCurrency> =
        deviceRepository.countryCodeState.filterNotNull().flatMapLatest { countryCode ->
            flow { flatMapLatestCollect(this, countryCode) }
        }
}
