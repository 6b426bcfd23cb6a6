/*
 * Fetches remote configuration through a shared Ktor HttpClient: a POST that sends a
 * FeaturesRequest for a country code and reads back a list of strings, and a GET that reads a
 * VersionConfig. Both build their URL from the same hex-encoded base address, decoded on every
 * call.
 */
package io.mivezo.data.config.remote

import app.core.FeaturesRequest
import app.core.VersionConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom

internal class ConfigApi(
    private val httpClient: HttpClient
) {

    suspend fun getFeaturesByCountry(countryCode: String): List<String> {
        return httpClient.post {
            url {
                // takeFrom sets the base address, and path() then sets the native-apps segments.
                takeFrom("68747470733a2f2f646f776e6c6f6164732e776f726c646d6f62696c652e636f2e747a2f".hexToByteArray().decodeToString())
                path("native-apps", "features")
            }
            setBody(FeaturesRequest(countryCode))
        }.body()
    }

    suspend fun getVersionConfig(): VersionConfig {
        return httpClient.get {
            url {
                takeFrom("68747470733a2f2f646f776e6c6f6164732e776f726c646d6f62696c652e636f2e747a2f".hexToByteArray().decodeToString())
                path("native-apps", "76657273696f6e436f6e6669672e6a736f6e".hexToByteArray().decodeToString())
            }
        }.body()
    }
}
