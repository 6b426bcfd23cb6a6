package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The fixed price of a gift card order (fix_price of CreateGiftCardOrderRequest). */
@Serializable
data class FixedPriceRequest(@SerialName("fiat_value") val fiatValue: String, @SerialName("wucs_value") val wucsValue: String)

/** The range of a variable-price gift card order (var_price of CreateGiftCardOrderRequest). */
@Serializable
data class VarPriceRequest(val min: String, val max: String)
