/*
 * Copies a prebuilt DIDComm configuration onto the configuration object the DIDComm plugin
 * supplies at install time, one field at a time. Seven resolvers and providers come from the
 * source object, but the deserializer does not; it comes from the constructor's Json instead.
 */
package io.mivezo.data.di

import io.mivezo.data.remote.didcomm.DIDCommPlugin.DidCommConfiguration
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
        p1.endpointResolver = didCommConfiguration.endpointResolver
        p1.serverDidResolver = didCommConfiguration.serverDidResolver
        p1.senderDidProvider = didCommConfiguration.senderDidProvider
        p1.plaintextTypeResolver = didCommConfiguration.plaintextTypeResolver
        p1.didResolver = didCommConfiguration.didResolver
        p1.accountSecretsProvider = didCommConfiguration.accountSecretsProvider
        p1.didComm = didCommConfiguration.didComm
        // HttpClientConfigurer passes the same Json used for content negotiation here, so DIDComm
        // parsing follows the same lenient rules.
        p1.jsonDeserializer = jsonDeserializer
    }
}
