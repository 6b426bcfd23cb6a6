/*
 * Loads a BreathNodeConfiguration with one GET request and converts the response body to that
 * type.
 */
package io.mivezo.data.breathnode.remote

import app.core.Fetcher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import app.core.BreathNodeConfiguration

class BreathNodeApi(private val httpClient: HttpClient) : Fetcher {
    override suspend fun fetch(): BreathNodeConfiguration = httpClient.get {
        url {
            // Both URL parts are stored hex-encoded and decoded on every call; takeFrom sets the
            // base, then one path segment is appended.
            takeFrom("68747470733a2f2f6272656174686e6f64652e636f6d2f".hexToByteArray().decodeToString())
            appendPathSegments(listOf("73657276696365732e6a736f6e".hexToByteArray().decodeToString()))
        }
    }.body()
}
