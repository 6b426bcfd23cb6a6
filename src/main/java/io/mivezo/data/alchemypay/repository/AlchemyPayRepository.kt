/*
 * Implements the payment data source on top of the remote API. Each call sends a request object,
 * checks the response's success flag and unwraps its data, and throwError turns failures or
 * missing data into errors. Checkout first needs a token, which is cached in mutable instance
 * fields shared by all calls on this repository.
 */
package io.mivezo.data.alchemypay.repository

import app.core.AlchemyPayDataSource
import app.core.AlchemyToken
import app.core.CheckoutRequest
import app.core.CryptoListRequest
import app.core.PriceData
import app.core.PriceParams
import app.core.PriceRequest
import app.core.TokenRequest
import app.core.throwError
import io.mivezo.core.exception.ApiException
import io.mivezo.data.alchemypay.remote.AlchemyPayApi
import io.mivezo.data.alchemypay.remote.model.ReturnCode
import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat
import kotlinx.datetime.Clock

class AlchemyPayRepository(
    private val api: AlchemyPayApi,
) : AlchemyPayDataSource {
    override suspend fun getCryptoCurrencyCoinsList(
        type: String,
    ): List<AlchemyCrypto> {
        val response = api.getCryptoCurrencyCoins(CryptoListRequest(type))
        if (!response.success) {
            throwError(response.returnMsg)
        }
        return response.data ?: throwError()
    }

    override suspend fun getCheckoutPageUrl(
        did: String,
        network: String,
        checkoutInfo: CheckoutRequest,
    ): String {
        // getToken may return a cached token; a null result stops here, before any order is
        // created.
        val token = getToken(checkoutInfo.email) ?: throwError("No valid token to make request")
        val response =
            api.createOrder(
                did = did,
                network = network,
                request = checkoutInfo,
                token = token,
            )
        // The result depends only on data carrying a payUrl; a null data or payUrl raises the
        // error.
        return response.data?.payUrl ?: throwError("No pay url generated")
    }

    override suspend fun getPrice(params: PriceParams): PriceData {
        val request =
            PriceRequest(
                params.crypto,
                params.network,
                params.fiat,
                params.country,
                params.amount,
                params.payWayCode,
                params.side,
            )
        val response = api.getPrice(request)
        return if (response.success) {
            response.data ?: throwError()
        } else {
            val returnCode = response.returnCode
            // Only these two codes become a BAD_REQUEST ApiException carrying the message; any
            // other failure goes through throwError.
            if (returnCode == ReturnCode.SYSTEM_ERROR || returnCode == ReturnCode.AMOUNT_EXCEEDED) {
                throw ApiException(ApiException.HttpApiErrorType.BAD_REQUEST, response.returnMsg, emptyList(), emptyList())
            } else {
                throwError(response.returnMsg)
            }
        }
    }

    override suspend fun getFiat(): List<AlchemyFiat> {
        val response = api.getFiat()
        if (!response.success) {
            throwError(response.returnMsg)
        }
        return response.data ?: throwError()
    }

    /**
     * The cached token and the epoch-millisecond time it was requested; the fields are set
     * together and only getToken uses them.
     */
    private var token: AlchemyToken? = null
    private var tokenTimestamp: Long? = null

    // Reuses the cached token for up to five minutes after it was fetched.
    private suspend fun getToken(appId: String): AlchemyToken? {
        val now = Clock.System.now().toEpochMilliseconds()
        // Example: for a token fetched at 1,000,000 ms, the token is reused until now reaches
        // 1,300,000 (plus 300,000); at 1,300,001 a new token is requested.
        return if (token != null && tokenTimestamp != null && (tokenTimestamp!! + 5 * 60 * 1000) >= now) {
            token
        } else {
            // The same timestamp is sent with the request and stored, so expiry counts from the
            // request time.
            val timeStamp = Clock.System.now().toEpochMilliseconds()
            val response = api.getToken(TokenRequest(appId), timeStamp.toString())
            if (response.success && response.data != null) {
                this.token = response.data
                this.tokenTimestamp = timeStamp
            }
            token
        }
    }
}
