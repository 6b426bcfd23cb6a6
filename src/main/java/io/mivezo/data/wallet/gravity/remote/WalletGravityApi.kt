/*
 * Sends two POST requests through the injected Ktor client: one decodes the reply as exchange
 * rates, and the other registers a wallet without reading the reply. Both build their URL from the
 * same base string and then set a fixed path.
 */
package io.mivezo.data.wallet.gravity.remote

import app.core.GetCryptoExchangeRatesRequest
import app.core.GetCryptoExchangeRatesResponse
import app.core.GravityApi
import app.core.RegisterWalletRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.path
import io.ktor.http.takeFrom

class WalletGravityApi(
    private val httpClient: HttpClient,
) : GravityApi {

    override suspend fun getCryptoExchangeRates(request: GetCryptoExchangeRatesRequest?): GetCryptoExchangeRatesResponse {
        return httpClient.request {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "crypto", "exchange-rates")
            }
            // A null request is passed to setBody unchanged, and body() converts the reply into
            // the declared response type.
            setBody(request)
            method = HttpMethod.Post
        }.body()
    }

    override suspend fun registerWallet(request: RegisterWalletRequest) {
        // The reply is discarded, so this call succeeds as long as the request returns without
        // throwing.
        httpClient.request {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "register-wallet")
            }
            setBody(request)
            method = HttpMethod.Post
        }
    }
}
