/*
 * Wraps a shared HttpClient to list, look up and buy data bundles. Each call decodes the same
 * hex-encoded base address, appends a path under api/v1, sends a request object as a POST body
 * and, except for the purchase, converts the reply into DataBundle2 values.
 */
package io.mivezo.data.mobile.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.http.HttpMethod
import io.mivezo.data.mobile.model.DataBundle2
import app.core.BundlePurchaseRequest
import app.core.BundleRequest
import app.core.BundlesRequest
import app.core.DataBundlesService

class DataBundlesApi(
    private val httpClient: HttpClient
) : DataBundlesService {

    override suspend fun getBundles(
        installationId: String
    ): List<DataBundle2> {

        return httpClient.request {
            url {
                // The hex base address is decoded again on each call, and every method repeats the
                // same string.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                appendPathSegments("api", "v1", "bundles")
            }
            // The installation id is wrapped in BundlesRequest, so it travels in the body rather
            // than the URL.
            setBody(BundlesRequest(
                installationId = installationId
            ))
            // HTTP method is set after the url and body
            method = HttpMethod.Post
        }.body()

    }

    override suspend fun getBundle(
        id: String
    ): DataBundle2 {

        return httpClient.request {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                appendPathSegments("api", "v1", "find_bundle")
            }
            // The bundle id also goes in the POST body instead of a path segment.
            setBody(
                BundleRequest(
                    id = id
                )
            )
            method = HttpMethod.Post
        }.body()
    }

    override suspend fun purchaseBundle(request: BundlePurchaseRequest) {
        // No body() is read, so the response content is discarded and the function returns Unit.
        httpClient.request {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                // Purchasing uses the same api/v1/bundles path as listing, so only the body sent
                // tells the two calls apart.
                appendPathSegments("api", "v1", "bundles")
            }
            setBody(request)
            method = HttpMethod.Post
        }
    }
}
