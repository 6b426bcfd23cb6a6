/*
 * Sends signed requests to a payment provider's merchant API through a Ktor HttpClient and
 * deserializes each reply into a ResponseModel. Every method builds its URL from a hex-encoded
 * base string plus path segments, then adds appId, timestamp and sign headers. The sign header
 * comes from SignUtils.sign over the same timestamp and a map of the values being sent.
 * createOrder needs an AlchemyToken, whose accessToken is sent as the access-token header.
 */
package io.mivezo.data.alchemypay.remote

import app.core.AlchemyPayCheckoutOrderBody
import app.core.AlchemyToken
import app.core.CheckoutRequest
import app.core.CheckoutResponse
import app.core.CryptoListRequest
import app.core.Helpers
import app.core.PriceData
import app.core.PriceRequest
import app.core.SignUtils
import app.core.TokenRequest
import app.core.charsToString
import app.core.bytesToString
import app.core.hexToBytes
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.mivezo.data.alchemypay.remote.model.ResponseModel
import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat
import java.time.Clock
import java.time.Instant

/**
 * Keeps no state besides httpClient. Each call makes its own timestamp, headers and parameter map,
 * so calls do not depend on each other.
 */
class AlchemyPayApi(val httpClient: HttpClient) {

    suspend fun getPrice(request: PriceRequest): ResponseModel<PriceData> {
        // Epoch milliseconds in UTC as a decimal string. It is read once so that the timestamp
        // header and the signature get the identical value, which would not hold if Instant.now
        // were called twice.
        val timestamp = Instant.now(Clock.systemUTC()).toEpochMilli().toString()
        return httpClient.post {
            url {
                // takeFrom sets the whole URL from the decoded base string, and path then sets the
                // request's path segments.
                takeFrom(bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")))
                path("open/api/v3/merchant", "order", "quote")
                // header resolves to the enclosing request builder, not to URLBuilder, so these
                // calls add request headers even though they sit inside the url block.
                header("appId", bytesToString(hexToBytes("57344f50743768374539386d38365075")))
                header(
                    "timestamp",
                    timestamp
                )

                // Mirrors the fields of the request that setBody sends. If a body field changes
                // without this map changing too, the signed values no longer match the sent
                // values.
                val params = mutableMapOf(
                    "crypto" to request.crypto,
                    "network" to request.network,
                    "fiat" to request.fiat,
                    "country" to request.country,
                    "amount" to request.amount,
                    "payWayCode" to request.payWayCode,
                    "side" to request.side
                )
                // The first argument is the same decoded string as the appId header. The signature
                // also covers the timestamp from above.
                header(
                    "sign",
                    SignUtils.sign(
                        bytesToString(hexToBytes("57344f50743768374539386d38365075")),
                        bytesToString(hexToBytes("78534774636f64695364577a4a706d54")),
                        timestamp,
                        params
                    )
                )
            }
            // Posts the request object itself as the body, so the body carries the same values
            // that went into params.
            setBody(request)
        }.body()
    }

    /**
     * Unlike the other methods, the timestamp comes from the caller and is used for both the
     * header and the signature. Only email is signed.
     */
    suspend fun getToken(request: TokenRequest, timestamp: String): ResponseModel<AlchemyToken> {
        return httpClient.post {
            url {
                takeFrom(bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")))
                path("open/api/v3/merchant", "getToken")
                header("appId", bytesToString(hexToBytes("57344f50743768374539386d38365075")))
                header(
                    "timestamp",
                    timestamp
                )

                // email is the only field placed in the map, so it is the only request value the
                // signature covers.
                val params = mutableMapOf("email" to request.email)
                header(
                    "sign",
                    SignUtils.sign(
                        bytesToString(hexToBytes("57344f50743768374539386d38365075")),
                        bytesToString(hexToBytes("78534774636f64695364577a4a706d54")),
                        timestamp,
                        params
                    )
                )
            }
            setBody(request)
        }.body()
    }

    /**
     * A GET request with no body, so it has nothing to sign beyond the timestamp.
     */
    suspend fun getFiat(): ResponseModel<List<AlchemyFiat>> {
        val timestamp = Instant.now(Clock.systemUTC()).toEpochMilli().toString()
        return httpClient.get {
            url {
                takeFrom(bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")))
                path("open/api/v3/merchant", "fiat", "list")
                header("appId", bytesToString(hexToBytes("57344f50743768374539386d38365075")))
                header(
                    "timestamp",
                    timestamp
                )
                // Empty map, so the signature is computed over appId, key value and timestamp
                // only.
                val params = mutableMapOf<String, String>()
                header(
                    "sign",
                    SignUtils.sign(
                        bytesToString(hexToBytes("57344f50743768374539386d38365075")),
                        bytesToString(hexToBytes("78534774636f64695364577a4a706d54")),
                        timestamp,
                        params
                    )
                )
            }
        }.body()
    }

    /**
     * The access token must come from an earlier getToken call. did is carried only inside the
     * callback URL.
     */
    suspend fun createOrder(did: String, network: String, request: CheckoutRequest, token: AlchemyToken): ResponseModel<CheckoutResponse> {
        val timestamp = Instant.now(Clock.systemUTC()).toEpochMilli().toString()
        // Base of the callback URL, decoded from hex like the other endpoints.
        val api = bytesToString(hexToBytes("68747470733a2f2f677261766974792d6f6e72616d702e7a616e617a6574752e636f6d2f616c6368656d797061792f6f6e72616d70"))
        val callbackUrl =
            URLBuilder(api).apply {
                // Adds did as a query parameter, so a did of "abc" ends the URL with ?did=abc.
                // URLBuilder encodes the value.
                parameters.append("did", did)
            }.build()

        // The arguments are positional, so their order must match the parameter order of the
        // AlchemyPayCheckoutOrderBody constructor.
        val data = AlchemyPayCheckoutOrderBody(
            request.amount,
            request.fiatCurrency,
            request.cryptoCurrency,
            request.address,
            network,
            request.payWayCode,
            request.alpha2,
            callbackUrl.toString()
        )

        // The signed values are read from data, not request. So side and depositType are the ones
        // AlchemyPayCheckoutOrderBody fills in itself, and they match what setBody sends.
        // depositType is stringified because the map holds only String values.
        val params = mutableMapOf(
            "side" to data.side,
            "amount" to data.amount,
            "fiatCurrency" to data.fiatCurrency,
            "cryptoCurrency" to data.cryptoCurrency,
            "depositType" to data.depositType.toString(),
            "address" to data.address,
            "network" to data.network,
            "payWayCode" to data.payWayCode,
            "alpha2" to data.alpha2,
            "callbackUrl" to callbackUrl.toString(),
        )

        // Same header pattern as the other calls, plus the access-token header.
        return httpClient.post {
            url {
                takeFrom(bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")))
                path("open/api/v3/merchant", "trade", "create")
                header("access-token", token.accessToken)
                header("appId", bytesToString(hexToBytes("57344f50743768374539386d38365075")))
                header(
                    "timestamp",
                    timestamp
                )
                header(
                    "sign",
                    SignUtils.sign(
                        bytesToString(hexToBytes("57344f50743768374539386d38365075")),
                        bytesToString(hexToBytes("78534774636f64695364577a4a706d54")),
                        timestamp,
                        params
                    )
                )
            }
            // Sends data rather than request, so the body and the signed params come from the same
            // object.
            setBody(data)
        }.body()
    }

    /**
     * fiat is used twice: it is signed through params and sent as a query parameter. Both take it
     * from request.fiat, so the two values agree.
     */
    suspend fun getCryptoCurrencyCoins(request: CryptoListRequest): ResponseModel<List<AlchemyCrypto>> {
        val timestamp = Instant.now(Clock.systemUTC()).toEpochMilli().toString()

        return httpClient.get {
            url {
                takeFrom(bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")))
                path("open/api/v3/merchant", "crypto", "list")
                header("appId", bytesToString(hexToBytes("57344f50743768374539386d38365075")))
                header(
                    "timestamp",
                    timestamp
                )
                val params = mutableMapOf(
                    "fiat" to request.fiat
                )
                header(
                    "sign",
                    SignUtils.sign(
                        bytesToString(hexToBytes("57344f50743768374539386d38365075")),
                        bytesToString(hexToBytes("78534774636f64695364577a4a706d54")),
                        timestamp,
                        params
                    )
                )
                // parameters here belongs to URLBuilder, so fiat "USD" gives ?fiat=USD on the
                // crypto/list path.
                parameters.append(
                    "fiat",
                    request.fiat
                )
            }
        }.body()
    }
}
