package io.mivezo.data.di

import io.mivezo.data.remote.didcomm.DidCommPlugin.DidCommConfiguration
import kotlinx.serialization.json.Json

/**
 * Configure DIDComm with the app stack's JSON codec
 */
class DidCommInstaller(
    private val didCommConfiguration: DidCommConfiguration,
    private val jsonDeserializer: Json,
) : (DidCommConfiguration) -> Unit {
    @Suppress("CognitiveComplexMethod")
    override fun invoke(p1: DidCommConfiguration) {
        // Copies each field from the injected configuration onto the plugin's own instance, so any
        // field added to DidCommConfiguration needs copying here too.
        p1.endpoint = didCommConfiguration.endpoint
        p1.senderDid = didCommConfiguration.senderDid
        p1.recipientDid = didCommConfiguration.recipientDid
        p1.mediatorDid = didCommConfiguration.mediatorDid
        p1.encryptionKey = didCommConfiguration.encryptionKey
        p1.signingKey = didCommConfiguration.signingKey
        p1.routingKey = didCommConfiguration.routingKey
        // Shares the client's Json, so DIDComm payloads decode with JsonConfigurer settings.
        p1.jsonCodec = jsonDeserializer
    }
}
