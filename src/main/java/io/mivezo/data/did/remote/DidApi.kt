/*
 * Sends DID resolution and registration calls through Ktor, rereading the resolver URL template
 * from the node configuration on each call. Resolution sends a GET to the template with the DID
 * filled in. Registration POSTs the request to the template minus its DID segment, and both calls
 * decode the reply as a DidRegistrationResponse.
 */
package io.mivezo.data.did.remote

import app.core.BreathNodeConfiguration
import app.core.BreathNodeProvider
import app.core.DidRegistrationRequest
import app.core.DidRemoteSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.mivezo.data.did.remote.model.response.DidRegistrationResponse

class DidApi (
    val client: HttpClient,
    val authProvider: BreathNodeProvider
) : DidRemoteSource {
    public override suspend fun resolveDid(did: String): DidRegistrationResponse {
        val configuration: BreathNodeConfiguration = authProvider.getBreathNodeConfiguration(false)
        return client.get {
            url(configuration.didResolver.replace("{did}", did))
        }.body<DidRegistrationResponse>()
    }

    public override suspend fun registration(request: DidRegistrationRequest?): DidRegistrationResponse {
        val configuration: BreathNodeConfiguration = authProvider.getBreathNodeConfiguration(false)
        return client.post {
            // registration endpoint is derived from the resolver URL template and its "/{did}" part
            url(configuration.didResolver.removeSuffix("/{did}"))
            setBody(request)
        }.body<DidRegistrationResponse>()
    }
}
