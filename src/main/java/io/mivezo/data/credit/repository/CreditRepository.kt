/*
 * Keeps the latest credit balance in one state holder shared by every caller. Each collection of
 * getBalance re-emits any stored balance, then fetches fresh balances and stores them. The state
 * flow then pushes the stored balance to the collector. The null initial state is filtered out, so
 * collectors only ever see loaded balances.
 */
package io.mivezo.data.credit.repository

import app.core.Logger
import app.core.BalanceRequest
import app.core.BalanceState
import app.core.CreditRemoteSource
import app.core.currencyCodeForCountry
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart

class CreditRepository(
    private val api: CreditRemoteSource
) : app.core.CreditRepository {

    private val balance = MutableStateFlow<BalanceState?>(null)

    private suspend fun fetchAndStoreCreditBalance(
        did: String?,
        countryCode: String
    ) {
        val result = api.getBalance(BalanceRequest(did))
        val balanceCurrencies = result.balances.mapNotNull { item ->
            try {
                BalanceCurrency(item.amount.toDouble(), item.currencyCode)
            } catch (e: NumberFormatException) {
                Logger.error("CreditRepository failed to map balanceItem: $item", e)
                null
            }
        }.ifEmpty {
            val fallbackCurrencyCode = currencyCodeForCountry(countryCode)
            listOf(
                BalanceCurrency(0.0, fallbackCurrencyCode)
            )
        }
        balance.value = BalanceState(balances = balanceCurrencies)
    }

    override fun getBalance(did: String?, countryCode: String) = balance
        .onStart {
            // The state flow is only collected once onStart returns, so emitting here shows a
            // cached balance before the fetch below suspends.
            balance.value?.let { emit(it) }
            fetchAndStoreCreditBalance(did = did, countryCode = countryCode)
        }
        .filterNotNull()
}
