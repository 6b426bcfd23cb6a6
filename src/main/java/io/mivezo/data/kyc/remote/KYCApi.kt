/*
 * Implements KycRemoteApi over the injected Ktor HttpClient, which is the class's only state. Each
 * call builds its URL by parsing a base address and then appending fixed path segments, and sends
 * the request object as the body. The requirements and fulfilment calls read the response body
 * into their declared response types.
 */
package io.mivezo.data.kyc.remote

import app.core.FullNameRequest
import app.core.KycFulfilmentActionRequest
import app.core.KycRemoteApi
import app.core.KycRequirementsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import app.core.KycFulfilmentActionResponse
import app.core.KYCRequirementResponse

/**
 * Ktor-backed [KycRemoteApi].
 */
class KYCApi(private val httpClient: HttpClient) : KycRemoteApi {
    /**
     * The call's response is never read, so the function returns Unit once the POST completes.
     */
    override suspend fun putFullName(request: FullNameRequest) {
        httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                appendPathSegments("api", "v1", "full_name")
            }
            setBody(request)
        }
    }

    override suspend fun getKYCRequirements(request: KycRequirementsRequest): KYCRequirementResponse =
        httpClient.post {
            url {
                // The base string is decoded from hex to bytes and then to text before takeFrom
                // parses it.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
                // These segments are appended after any path in the base, giving a path ending in
                // api/v1/kyc/requirements.
                appendPathSegments("api", "v1", "kyc", "requirements")
            }
            setBody(request)
        }.body()

    /**
     * This call uses PUT instead of POST. Its body is read into KycFulfilmentActionResponse, whose
     * status string the repository maps to an enum.
     */
    override suspend fun putKYCFulfilmentAction(request: KycFulfilmentActionRequest): KycFulfilmentActionResponse =
        httpClient.put {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                appendPathSegments("api", "v1", "kyc", "fulfilment")
            }
            setBody(request)
        }.body()
}
