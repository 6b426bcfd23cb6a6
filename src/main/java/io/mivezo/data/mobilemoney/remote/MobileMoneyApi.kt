/*
 * Posts a transaction reference request to a fixed remote endpoint and reads the reply back as a
 * typed response. The base URL is decoded from a hex string on every call, then the path segments
 * are appended.
 */
package io.mivezo.data.mobilemoney.remote

import app.core.MobileMoneyGateway
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.mivezo.data.mobilemoney.remote.model.request.TransactionReferenceCodeRequest
import io.mivezo.data.mobilemoney.remote.model.response.TransactionReferenceCodeResponse
import kotlinx.coroutines.coroutineScope

internal class MobileMoneyApi(val httpClient: HttpClient) : MobileMoneyGateway {

    override suspend fun getReference(request: TransactionReferenceCodeRequest): TransactionReferenceCodeResponse {
        return coroutineScope {
            httpClient.post {
                url {
                    // takeFrom sets the scheme, host and path from the decoded string; the path()
                    // call must come after it, or it would be overwritten.
                    takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                    path("v1", "momo")
                }
                // The request object is passed as the body, so its encoding depends on the
                // client's configuration.
                setBody(request)
            }.body<TransactionReferenceCodeResponse>()
        }
    }
}
