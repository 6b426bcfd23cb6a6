/*
 * Builds Koin factories for Ktor HTTP clients, so each lookup creates a new client on the given
 * engine, set up by HttpClientConfigurer with the logging flag and engine setup.
 */
package io.mivezo.data.di

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.mivezo.data.remote.didcomm.DIDCommPlugin.DidCommConfiguration
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun httpClientModule(
    enableNetworkLogs: Boolean,
    engineFactory: HttpClientEngineFactory<HttpClientEngineConfig>,
    configureEngine: HttpClientConfig<*>.() -> Unit
) = module {

    // This unqualified client packs DIDComm requests, so resolving it needs a DidCommConfiguration
    // registered in Koin.
    factory {
        createHttpClient(enableNetworkLogs, engineFactory, get<DidCommConfiguration>(), configureEngine)
    }
    // Passing null leaves DIDComm packing off for clients requested by this name.
    factory<HttpClient>(named("defaultHttpClient")) {
        createHttpClient(enableNetworkLogs, engineFactory, null, configureEngine)
    }
}

/**
 * A client on the engine, set up by [HttpClientConfigurer]; with a DIDComm configuration it also
 * packs DIDComm requests.
 */
fun createHttpClient(
    enableNetworkLogs: Boolean,
    engineFactory: HttpClientEngineFactory<HttpClientEngineConfig>,
    didCommConfiguration: DidCommConfiguration?,
    configureEngine: HttpClientConfig<*>.() -> Unit
): HttpClient = HttpClient(engineFactory, HttpClientConfigurer(configureEngine, enableNetworkLogs, didCommConfiguration))
