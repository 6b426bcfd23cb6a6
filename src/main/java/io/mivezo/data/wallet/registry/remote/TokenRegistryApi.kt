/*
 * Fetches registry metadata for one subject by choosing a base URL from the configured
 * environment, appending the subject, and decoding the JSON body into TokenRegistryMetadata.
 */
package io.mivezo.data.wallet.registry.remote

import app.core.Environment
import app.core.configuredNetwork
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import app.core.TokenRegistryMetadata

internal class TokenRegistryApi(
    private val httpClient: HttpClient
) {
    suspend fun getTokenRegistryMetadata(subject: String): TokenRegistryMetadata =
        httpClient.get(
            buildString {
                // Beta uses the staging base and Production the prod one.
                when (configuredNetwork) {
                    Environment.Beta -> {
                        append(TokenRegistryEndpoints.TOKEN_REGISTRY_STAGING_ENDPOINT)
                    }
                    Environment.Production -> {
                        append(TokenRegistryEndpoints.TOKEN_REGISTRY_PROD_ENDPOINT)
                    }
                }
                // The subject is appended as is, so subject "abc" in Production requests the prod
                // endpoint followed by abc.
                append(subject)
            }
        ).body()

    private companion object TokenRegistryEndpoints {
        const val TOKEN_REGISTRY_STAGING_ENDPOINT = "https://metadata.world.dev.cardano.org/metadata/"
        const val TOKEN_REGISTRY_PROD_ENDPOINT = "https://tokens.cardano.org/metadata/"
    }
}
