/*
 * Builds a Koin module for the token registry: a named HttpClient factory with shared engine
 * defaults, optional full logging, status checking and lenient JSON, plus a TokenRegistryApi
 * factory that resolves that client by the same name.
 */
package io.mivezo.data.wallet.registry.di
import app.core.LoggingInstaller

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.remote.ClientDefaults
import io.mivezo.data.wallet.registry.remote.TokenRegistryApi
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createRegistryDataModule(enableNetworkLogs: Boolean) =
    module {
        factory(named("registryHttpClient")) {
            HttpClient(OkHttp) {
                // Shared engine settings are applied first, so the settings below run after them
                // in this same config block.
                ClientDefaults.provideEngineConfig().invoke(this)

                if (enableNetworkLogs) {
                    install(Logging) {
                        level = LogLevel.ALL
                        logger = Logger.DEFAULT
                    }
                }

                // Non-2xx responses make the call throw instead of returning, so API callers see
                // failures as exceptions.
                expectSuccess = true

                install(ContentNegotiation) {
                    json(Json {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                        explicitNulls = false
                    })
                }
            }
        }
        // The qualifier must match the one above; being factories, each resolution builds a new
        // client and API.
        factory { TokenRegistryApi(get(named("registryHttpClient"))) }
    }
