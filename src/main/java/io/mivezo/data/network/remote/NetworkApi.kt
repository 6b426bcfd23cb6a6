/*
 * Posts a certificate signing request through the injected Ktor client and returns the
 * deserialized signing response; the base URL is decoded from hex text on every call and then
 * given a fixed path.
 */
package io.mivezo.data.network.remote

import app.core.ClientCertificateSigningRequest
import app.core.RemoteApi
import app.core.NetworkRemoteApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.mivezo.data.network.remote.model.response.ClientCertificateSigningResponse

internal class NetworkApi(
    private val httpClient: HttpClient,
) : NetworkRemoteApi {

    override suspend fun getClientSignedCertificate(request: ClientCertificateSigningRequest): ClientCertificateSigningResponse {
        val response = httpClient.post {
            url {
                // A malformed hex string throws here, before any request is sent.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                path("api", "v1", "network")
            }
            setBody(request)
        }
        return response.call.body<ClientCertificateSigningResponse>()
    }
}
