package app.core

import kotlinx.serialization.Serializable

/** Body of Alchemy Pay's getToken: the email the buyer's token is issued for. */
@Serializable
data class TokenRequest(val email: String)

/** The access token Alchemy Pay issues for an email; trade/create carries it. */
@Serializable
data class AlchemyToken(val accessToken: String)

/** The fiat currency whose buyable cryptos Alchemy Pay's crypto list is asked for. */
data class CryptoListRequest(val fiat: String)

/** A buy order as the app asks for it: who buys, how much of which fiat, for which crypto, to where. */
data class CheckoutRequest(
    val email: String,
    val amount: String,
    val fiatCurrency: String,
    val cryptoCurrency: String,
    val address: String,
    val payWayCode: String,
    val alpha2: String,
)
