package io.mivezo.data.wallet.registry.di

import app.core.DefaultLogger
import app.core.EngineProvider
import app.core.JsonFactory
import app.core.LoggingInstaller
import app.core.SessionLock
import app.core.named
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.remote.ClientDefaults
import io.mivezo.data.wallet.registry.remote.TokenRegistryApi

fun createRegistryDataModule(enableNetworkLogs: Boolean) =
    SessionLock {
        factory(named("registryHttpClient")) {
            HttpClient(EngineProvider.engineFactory) {
                ClientDefaults.applyDefaults(this)

                if (enableNetworkLogs) {
                    LoggingInstaller.configureLogging(this) {
                        level = LogLevel.ALL
                        logger = DefaultLogger()
                    }
                }

                // Makes Ktor throw a ResponseException on any non-2xx status, so body() is never
                // asked to parse an error response as metadata.
                expectSuccess = true

                install(ContentNegotiation) {
                    json(JsonFactory.create {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                        explicitNulls = false
                    })
                }
            }
        }
        // Must use the same qualifier as the client factory above; renaming either one alone
        // leaves this dependency unresolvable.
        factory { TokenRegistryApi(get(named("registryHttpClient"))) }
    }
