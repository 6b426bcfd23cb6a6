package shared

import app.core.CheckoutRequest
import app.core.PriceData
import app.core.PriceParams
import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat

/** Alchemy Pay: its currencies and prices, and the payment page of a buy order. */
interface AlchemyPayRepository {
    suspend fun getCryptoCurrencyCoinsList(type: String): List<AlchemyCrypto>

    suspend fun getFiat(): List<AlchemyFiat>

    suspend fun getPrice(params: PriceParams): PriceData

    suspend fun getCheckoutPageUrl(did: String, network: String, checkoutInfo: CheckoutRequest): String
}
