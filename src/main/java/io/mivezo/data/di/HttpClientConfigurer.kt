/*
 * Builds the Ktor client setup by running install steps one after another on the same
 * HttpClientConfig: engine, an optional extra plugin, timeouts, JSON negotiation, optional
 * DIDComm, optional logging, default headers and error mapping. One Json instance is built from
 * JsonConfigurer and shared by content negotiation and DIDComm, so both parse with the same
 * settings. The enableNetworkLogs flag guards both logging-related steps, and DIDComm is skipped
 * when no configuration is given.
 */
package io.mivezo.data.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.mivezo.data.remote.ClientDefaults
import io.mivezo.data.remote.didcomm.DIDCommPlugin
import io.mivezo.data.remote.didcomm.DIDCommPlugin.DidCommConfiguration
import kotlinx.serialization.json.Json

/**
 * Configure HttpClient with all required plugins and components
 */
@Suppress("CognitiveComplexMethod")
class HttpClientConfigurer(
    private val configureEngine: (HttpClientConfig<*>) -> Unit,
    private val enableNetworkLogs: Boolean,
    private val didCommConfiguration: DidCommConfiguration?,
) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(p1: HttpClientConfig<*>) {
        val config = p1

        // Engine config
        configureEngine(config)

        // Logging
        if (enableNetworkLogs) {
            ClientDefaults.installEspressoPlugin(config)
        }

        // Timeouts
        HttpClientTimeout.installHttpTimeout(config, 0L, 7)

        // Content Negotiation
        val json = Json(builderAction = JsonConfigurer)
        config.install(ContentNegotiation, ContentNegotiationInstaller(json))

        // DidComm
        if (didCommConfiguration != null) {
            // DidCommInstaller receives the already-built json rather than creating its own,
            // keeping the two plugins in step.
            config.install(DIDCommPlugin.factory, DidCommInstaller(didCommConfiguration, json))
        }

        // Logging
        if (enableNetworkLogs) {
            config.install(Logging, LoggingInstaller)
        }

        // Default Request
        config.defaultRequest(DefaultRequestInstaller)

        // Expect success enabled
        config.expectSuccess = true

        // Validator
        config.HttpResponseValidator(HttpResponseValidatorInstaller)
    }
}
