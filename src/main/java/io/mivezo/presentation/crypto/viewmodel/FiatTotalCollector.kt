/*
 * Turns the asset list into a USD total string. A null or empty list gives a formatted zero;
 * otherwise the fiat values that are present are summed and formatted.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CurrencyFormatter
import app.core.formatBalance
import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.FlowCollector

internal class FiatTotalCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<List<Crypto>?> {
    override suspend fun emit(value: List<Crypto>?) {
        val result = when {
            value.isNullOrEmpty() -> 0.0.formatBalance(systemCode = "USD", scale = 2)
            else -> value.mapNotNull { it.amountInFiat }
                .takeIf { it.isNotEmpty() }
                ?.let { "${CurrencyFormatter.formatAmount(it.sum(), null)} USD" }
        }
        // Null is emitted when the list is not empty but no asset has a fiat value, for example
        // after a failed price fetch.
        downstream.emit(result)
    }
}
