/*
 * Declares the wallet calls at two levels: GravityApi speaks in request and response bodies,
 * GravityRepository in plain values. RegisterWalletRequest carries the address as a string.
 */
package app.core

import kotlinx.serialization.Serializable

/** The wallet endpoints of the app's server: exchange rates and wallet registration. */
interface GravityApi {
    suspend fun getCryptoExchangeRates(request: GetCryptoExchangeRatesRequest?): GetCryptoExchangeRatesResponse

    /**
     * Returns nothing, so a failure can surface only as a thrown exception.
     */
    suspend fun registerWallet(request: RegisterWalletRequest)
}

/** Repository over [GravityApi]: rates by currency code, and registering the wallet's address. */
interface GravityRepository {
    suspend fun getExchangeRates(): Map<String, Double>

    suspend fun registerWallet(address: CardanoAddress)
}

/** Body of register-wallet: the wallet's Bech32 address. */
@Serializable
data class RegisterWalletRequest(val address: String)
