package app.core

import io.mivezo.data.remote.didcomm.resolver.EndpointResolver
import kotlinx.serialization.serializer

/**
 * The DIDComm message type of a request body: the serial name of its class, for bodies that have a
 * DIDComm endpoint; null for any other body, which is then sent as it is.
 */
class PlaintextMessageTypeResolver(private val endpointResolver: EndpointResolver) {
    suspend fun messageType(body: Any): String? =
        if (endpointResolver.resolveEndpoint(body) == null) null else serializer(body.javaClass).descriptor.serialName
}
