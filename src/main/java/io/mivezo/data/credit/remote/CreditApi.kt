/*
 * Implements CreditRemoteSource on top of a shared Ktor HttpClient. Each of the five methods sends
 * one POST whose body is the caller's request object, to a path under a base address stored as a
 * hex string. Each returns the response body converted to that method's declared return type.
 * Apart from the client, no state is kept between calls, so the methods can be called in any
 * order.
 */
package io.mivezo.data.credit.remote

import app.core.BalanceRequest
import app.core.BuyCreditsResponse
import app.core.CreateStripeOrderRequest
import app.core.CreditBalanceResponse
import app.core.CreditRemoteSource
import app.core.OperationsByPeriodRequest
import app.core.PaymentProviderFormDataRequest
import app.core.PaymentProviderFormDataResponse
import app.core.PaymentProvidersRequest
import app.core.PaymentProvidersResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.mivezo.data.credit.remote.model.response.BalanceOperationsByPeriodResponse

/**
 * httpClient is exposed as a plain JVM field. Its installed plugins decide how request bodies are
 * serialized and how responses are parsed.
 */
class CreditApi(
    @JvmField val httpClient: HttpClient
) : CreditRemoteSource {

    override suspend fun fetchPaymentProviders(
        request: PaymentProvidersRequest?
    ): PaymentProvidersResponse {
        return httpClient.post {
            url {
                // The base address is decoded from hex to bytes and then to text on every call.
                // takeFrom takes the scheme and host from it, and path() then replaces its path
                // segments.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("payment-providers")
            }
            // The nullable request is passed to setBody as is.
            setBody(request)
        }.body()
    }

    override suspend fun getBalance(
        request: BalanceRequest?
    ): CreditBalanceResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                // getBalance and getOperationsByPeriod post to the same api/v1/did path and differ
                // only in their body and response types.
                path("api/v1", "did")
            }
            setBody(request)
        }.body()
    }

    override suspend fun getOperationsByPeriod(
        request: OperationsByPeriodRequest?
    ): BalanceOperationsByPeriodResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("api/v1", "did")
            }
            // Only this method sets the JSON content type explicitly. The others rely on the
            // client's defaults.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun getPaymentProviderFormData(
        request: PaymentProviderFormDataRequest?
    ): PaymentProviderFormDataResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("provider-form-data")
            }
            setBody(request)
        }.body()
    }

    override suspend fun buyCredits(
        request: CreateStripeOrderRequest?
    ): BuyCreditsResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("buy-credits")
            }
            setBody(request)
        }.body()
    }

}
