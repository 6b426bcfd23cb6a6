package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The price range of a variable-price gift card (var_price of ProductPriceResponse). */
@Serializable
data class PriceInfo(
    val min: String? = null,
    val max: String? = null,
    val hash: String? = null,
    @SerialName("ex_rate") val exchangeRate: String? = null,
)
