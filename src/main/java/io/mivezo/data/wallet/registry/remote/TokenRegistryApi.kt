package io.mivezo.data.wallet.registry.remote

import app.core.WM_ENV
import app.core.buildConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import app.core.TokenRegistryMetadata

internal class TokenRegistryApi(
    private val httpClient: HttpClient
) {
    /**
     * Throws instead of returning a model when the registry answers with a non-2xx status.
     */
    suspend fun getTokenRegistryMetadata(subject: String): TokenRegistryMetadata =
        httpClient.get(
            buildString {
                when (buildConfig.wmEnv) {
                    WM_ENV.STAGING -> {
                        append(TokenRegistryEndpoints.TOKEN_REGISTRY_STAGING_ENDPOINT)
                    }
                    WM_ENV.PROD -> {
                        append(TokenRegistryEndpoints.TOKEN_REGISTRY_PROD_ENDPOINT)
                    }
                }
                // Both endpoints end with "/", so the subject becomes the last path segment. It is
                // appended as given, without URL encoding.
                append(subject)
            }
        ).body()

    private companion object TokenRegistryEndpoints {
        const val TOKEN_REGISTRY_STAGING_ENDPOINT = "https://metadata.world.dev.cardano.org/metadata/"
        const val TOKEN_REGISTRY_PROD_ENDPOINT = "https://tokens.cardano.org/metadata/"
    }
}
