package io.mivezo.domain.credit.usecase

import core.CreditBalances
import core.currencyCodeFor
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.FlowCollector

internal class GetCreditBalanceCollector<T>(
    private val collector: FlowCollector<BalanceCurrency>,
    private val countryCode: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked: any emitted value that is not CreditBalances throws ClassCastException
        // here.
        val balances = value as CreditBalances
        val code = currencyCodeFor(countryCode)
        // Without a balance in the country's currency, report a zero balance in it.
        val out = balances.currencies.firstOrNull { it.code == code }
            ?: BalanceCurrency(0.0, currencyCodeFor(countryCode))
            // Exactly one value goes downstream for each upstream emission.
            collector.emit(out)
    }
}
