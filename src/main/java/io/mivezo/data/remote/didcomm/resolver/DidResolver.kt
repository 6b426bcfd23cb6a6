/*
 * Maps a DID to a public key by fetching a registration response from the resolver URL in the node
 * configuration and caching it per DID. On a miss, the {did} placeholder in the URL template is
 * replaced and the body fetched; the key is decoded from the first attachment's multibase value.
 */
package io.mivezo.data.remote.didcomm.resolver

import app.core.BreathNodeProvider
import app.core.CacheDefaults
import app.core.DidResolvable
import app.core.PublicKey
import io.github.reactivecircus.cache4k.Cache
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.data.did.remote.model.response.DidRegistrationResponse

/**
 * Resolves a DID string to its public key via the DID resolver HTTP endpoint.
 *
 * Caches the resolver responses per DID.
 */
class DidResolver(
    private val httpClient: HttpClient,
    private val endpointProvider: BreathNodeProvider,
) : DidResolvable {

    /**
     * Entries expire after CacheDefaults.DURATION from their write even when read often, and
     * sooner if left unread for that long.
     */
    private val cache = Cache.Builder<String, DidRegistrationResponse>()
        .expireAfterWrite(CacheDefaults.DURATION)
        .expireAfterAccess(CacheDefaults.DURATION)
        .build()

    override suspend fun resolveDID(did: String): PublicKey? {
        val response = cache.get(did) {
            val config = endpointProvider.getBreathNodeConfiguration(false)
            val resolverUrl = config.didResolver.replace("{did}", did)
            httpClient.get(resolverUrl).body<DidRegistrationResponse>()
        }
        // Only the first attachment is read, and null comes back when there is none or it has no
        // multibase value.
        val attachment = response.attachments.firstOrNull()
        val encodedValue = attachment?.multibaseValue
        return encodedValue?.let { PublicKey(MultiBase.decode(it)) }
    }
}
