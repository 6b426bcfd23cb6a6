/*
 * Suspending calls to the DID resolver. Both resolving a DID and registering a document return the
 * same DidRegistrationResponse type.
 */
package app.core

import io.mivezo.data.did.remote.model.response.DidRegistrationResponse

/**
 * The DID resolver's HTTP endpoints: resolve a DID, register a DID document.
 */
interface DidRemoteSource {
    suspend fun resolveDid(did: String): DidRegistrationResponse

    suspend fun registration(request: DidRegistrationRequest?): DidRegistrationResponse
}
