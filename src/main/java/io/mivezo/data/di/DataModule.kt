package io.mivezo.data.di

import app.core.HttpEngineConfig
import app.core.HttpEngineFactory
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.mivezo.data.remote.didcomm.config.DidCommConfiguration
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun httpClientModule(
    enableNetworkLogs: Boolean,
    engineFactory: HttpEngineFactory<HttpEngineConfig>,
    configureEngine: HttpClientConfig<*>.() -> Unit
) = module {

    // A factory, so every injection builds a new client; this one requires a registered
    // DidCommConfiguration.
    factory {
        createHttpClient(enableNetworkLogs, engineFactory, get<DidCommConfiguration>(), configureEngine)
    }
    // Same client settings but no DIDComm configuration, resolved only by this name.
    factory<HttpClient>(named("defaultHttpClient")) {
        createHttpClient(enableNetworkLogs, engineFactory, null, configureEngine)
    }
}
