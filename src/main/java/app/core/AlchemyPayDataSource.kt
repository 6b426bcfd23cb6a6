/*
 * Suspending calls for currency lists, price quotes and a checkout page link; each must run in a
 * coroutine and returns its result directly.
 */
package app.core

import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat

/** What AlchemyPayRepository serves: Alchemy Pay's currencies and prices, and the payment page of a buy order. */
interface AlchemyPayDataSource {
    suspend fun getCryptoCurrencyCoinsList(type: String): List<AlchemyCrypto>

    suspend fun getFiat(): List<AlchemyFiat>

    suspend fun getPrice(params: PriceParams): PriceData

    suspend fun getCheckoutPageUrl(did: String, network: String, checkoutInfo: CheckoutRequest): String
}
