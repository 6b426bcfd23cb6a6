package io.mivezo.domain.credit.usecase

import app.core.BalanceState
import app.core.currencyCodeForCountry
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.FlowCollector

internal class GetCreditBalanceCollector<T>(
    private val collector: FlowCollector<BalanceCurrency>,
    private val countryCode: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked: any emitted value that is not BalanceState throws ClassCastException
        // here.
        val balances = value as BalanceState
        val code = currencyCodeForCountry(countryCode)
        // Without a balance in the country's currency, report a zero balance in it.
        val out = balances.balances.firstOrNull { it.code == code }
            ?: BalanceCurrency(0.0, currencyCodeForCountry(countryCode))
            // Exactly one value goes downstream for each upstream emission.
            collector.emit(out)
    }
}
