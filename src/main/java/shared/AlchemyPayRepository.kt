package shared

import app.core.PriceData
import app.core.PriceParams
import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat

/** Alchemy Pay's currencies and prices, as the buy-crypto use cases ask for them. */
interface AlchemyPayRepository {
    suspend fun fetchCryptos(fiat: String): List<AlchemyCrypto>

    suspend fun fetchFiats(): List<AlchemyFiat>

    suspend fun getPrice(params: PriceParams): PriceData
}
