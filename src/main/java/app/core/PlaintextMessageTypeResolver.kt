/*
 * Asks the endpoint resolver whether a body travels as DIDComm, and names the body's type from its
 * runtime class.
 */
package app.core

import io.mivezo.data.remote.didcomm.resolver.EndpointResolver

/**
 * The DIDComm message type of a request body: the simple name of its class, for bodies that have a
 * DIDComm endpoint; null for any other body, which is then sent as it is.
 */
class PlaintextMessageTypeResolver(private val endpointResolver: EndpointResolver) {
    /**
     * Uses the runtime class, so a subclass body gives the subclass's own simple name.
     */
    suspend fun messageType(body: Any): String? =
        if (endpointResolver.resolveEndpoint(body) == null) null else body.javaClass.simpleName
}
