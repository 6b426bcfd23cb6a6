package app.core

import kotlinx.serialization.Serializable

/** Alchemy Pay's price quote for a buy order: the crypto it buys, at which rate, for what fees. */
@Serializable
data class PriceData(
    val cryptoSymbol: String,
    val cryptoAmount: String,
    val fiatCurrency: String,
    val rate: String,
    val price: String,
    val fee: String,
)
