/*
 * Turns the gravity API's string rates into numbers and caches them in memory for 15 minutes.
 * getExchangeRates returns the cache while it is fresh and non-empty, and otherwise calls
 * fetchExchangeRates. That method always calls the API and then overwrites the cache.
 */
package io.mivezo.data.wallet.gravity.repository

import app.core.CardanoAddress
import app.core.GetCryptoExchangeRatesRequest
import app.core.GravityApi
import app.core.GravityRepository
import app.core.RegisterWalletRequest
import kotlinx.datetime.Clock

class WalletGravityRepository(
    private val api: GravityApi,
) : GravityRepository {

    private companion object {
        // How long fetched exchange rates are reused before being fetched again.
        const val RATES_CACHE_TTL_SECONDS = 15 * 60L
    }

    /**
     * Holds the epoch seconds of the last fetch, paired with that fetch's rates. It stays null
     * until the first fetch.
     */
    private var cachedRates: Pair<Long, Map<String, Double>>? = null

    override suspend fun getExchangeRates(): Map<String, Double> {
        val cached = cachedRates
        // An empty map is never served from the cache. For example, a fetch at t=1000 with no
        // parseable rates is followed by another fetch on the next call, even at t=1001.
        return if (cached != null
            && (Clock.System.now().epochSeconds - cached.first) < RATES_CACHE_TTL_SECONDS
            && cached.second.isNotEmpty()
        ) {
            cached.second
        } else {
            fetchExchangeRates()
        }
    }

    suspend fun fetchExchangeRates(): Map<String, Double> {
        val rates = api.getCryptoExchangeRates(GetCryptoExchangeRatesRequest())
            .rates
            .mapNotNull { (key, value) -> value.toDoubleOrNull()?.let { key to it } }
            .toMap()
        cachedRates = Clock.System.now().epochSeconds to rates
        return rates
    }

    override suspend fun registerWallet(address: CardanoAddress) {
        api.registerWallet(RegisterWalletRequest(address = address.getBech32Address()))
    }
}
