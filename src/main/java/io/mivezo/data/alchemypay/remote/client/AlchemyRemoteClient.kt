/*
 * Builds the Ktor HttpClient on the OkHttp engine for the payment API. The shared engine defaults
 * are applied first, then optional full logging, JSON headers on every request and lenient JSON
 * decoding.
 */
package io.mivezo.data.alchemypay.remote.client

import app.core.LoggingInstaller
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.accept
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.remote.ClientDefaults
import kotlinx.serialization.json.Json

fun createAlchemyPayRemoteClient(
    enableNetworkLogs: Boolean,
): HttpClient = HttpClient(OkHttp) {
    ClientDefaults.provideEngineConfig()(this)

    if (enableNetworkLogs) {
        LoggingInstaller.configureLogging(this) {
            it.level = LogLevel.ALL
            it.logger = AlchemyPayHttpLogger()
        }
    }

    defaultRequest {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
    }

    // Non-2xx responses throw a ResponseException before any body is decoded, so callers only
    // parse bodies from successful calls.
    expectSuccess = true

    install(ContentNegotiation) {
        json(
            Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                explicitNulls = false
            },
        )
    }
}
