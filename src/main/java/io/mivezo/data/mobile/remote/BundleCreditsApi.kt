/*
 * Sends a bundle credits request to a remote service with Ktor: getBundleCredits builds a PUT to
 * v1/bundle_credits under a hex-encoded base address, sends the request as the body, and reads the
 * reply as GetBundleCreditsResponse.
 */
package io.mivezo.data.mobile.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import app.core.BundleCreditsRequest
import app.core.BundleCreditsService
import app.core.GetBundleCreditsResponse
import io.ktor.http.HttpMethod

class BundleCreditsApi(
    private val httpClient: HttpClient
) : BundleCreditsService {

    override suspend fun getBundleCredits(
        request: BundleCreditsRequest?
    ): GetBundleCreditsResponse {

        // body() suspends until the reply arrives and converts it to the declared return type.
        return httpClient.request {
            url {
                // The base address is kept as hex text and decoded to bytes, then to a string, on
                // every call.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                appendPathSegments("v1", "bundle_credits")
            }
            setBody(request)
            // HTTP method is set after the url and body
            method = HttpMethod.Put
        }.body()
    }
}
