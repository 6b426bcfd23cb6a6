package io.mivezo.data.remote.didcomm.resolver

import app.core.CacheDefaults
import app.core.Did
import app.core.DidRegistrationResponse
import app.core.DidResolvable
import app.core.EndpointProvider
import io.github.reactivecircus.cache4k.RealCache
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.mivezo.crypto.encoding.MultiBase

/**
 * Resolves a DID string to its public key via the DID resolver HTTP endpoint.
 *
 * Caches the resolver responses per DID.
 */
class DidResolver(
    private val httpClient: HttpClient,
    private val endpointProvider: EndpointProvider,
) : DidResolvable {

    private val cache = RealCache<String, DidRegistrationResponse>(
        CacheDefaults.EXPIRY,
        CacheDefaults.EXPIRY,
        -1L,
    )

    override suspend fun resolveDID(did: String): Did? {
        // The loader runs only on a cache miss; cached DIDs skip the config lookup and HTTP call.
        val response = cache.get(did) {
            val config = endpointProvider.getConfiguration(false)
            // Replaces {did} in the configured URL with the raw DID string.
            val resolverUrl = config.didResolver.replace("{did}", did)
            httpClient.get(resolverUrl).body<DidRegistrationResponse>()
        }
        // Only the first attachment is read; no attachments or no multibase value yields null.
        val attachment = response.attachments.firstOrNull()
        val encodedValue = attachment?.multibaseValue
        return encodedValue?.let { Did(MultiBase.decode(it)) }
    }
}
