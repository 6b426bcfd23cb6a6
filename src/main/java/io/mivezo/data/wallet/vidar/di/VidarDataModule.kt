/*
 * Builds a Koin module that wires the Vidar wallet data layer: an HTTP client, a VidarApi on top
 * of it, a websocket client and a VidarRepository exposed as AddressDiscoveryService. The
 * enableNetworkLogs flag decides whether both clients log their traffic. The HTTP client is
 * registered under the qualifier "vidarHttpClient" and VidarApi looks it up by that same string,
 * so the two must stay identical. The websocket gets its own separately configured client, and the
 * repository pulls the API, websocket and its other dependencies from Koin.
 */
package io.mivezo.data.wallet.vidar.di

import app.core.AddressDiscoveryService
import app.core.AppUtils
import io.mivezo.data.wallet.vidar.di.VidarClientSetup as CharArrayToStringKt
import io.mivezo.data.wallet.vidar.di.VidarClientSetup as LoggingInstaller
import io.mivezo.data.wallet.vidar.di.VidarClientSetup as ObjectUtils
import app.core.ViewBindings
import app.core.WalletHttpLogger
import app.core.WalletWebsocketLogger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.accept
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.wallet.vidar.di.VidarApiException as ApiException
import io.mivezo.core.exception.NetworkConnectivityException
import io.mivezo.data.di.HttpClientTimeout
import io.mivezo.data.remote.ClientDefaults
import io.mivezo.data.wallet.vidar.remote.VidarApi
import io.mivezo.data.wallet.vidar.remote.websocket.VidarWebSocket
import io.mivezo.data.wallet.vidar.repository.VidarRepository
import java.io.IOException
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createVidarDataModule(enableNetworkLogs: Boolean) = module {
    // As a factory, each lookup of this qualifier runs the block again and builds a fresh
    // HttpClient, so callers do not share one client instance.
    factory<HttpClient>(named("vidarHttpClient")) {
        HttpClient(AppUtils.engine) {
            ClientDefaults.configure(this)
            HttpClientTimeout.install(this, 45000L, 3)

            if (enableNetworkLogs) {
                LoggingInstaller.configureLogging(this) {
                    level = LogLevel.ALL
                    logger = WalletHttpLogger()
                    // Only the Authorization header is masked in the logs, so the bearer value
                    // never appears in log output while all other headers do.
                    sanitizeHeader { header -> header == HttpHeaders.Authorization }
                }
            }

            defaultRequest {
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
            }

            // This makes Ktor throw ResponseException for non-2xx statuses; the validator below
            // relies on that to turn error statuses into ApiException.
            expectSuccess = true

            // Map HTTP error responses to ApiException and I/O failures to NetworkConnectivityException
            HttpResponseValidator {
                // Exceptions that are neither ResponseException nor IOException match no branch,
                // so this handler throws nothing new for them.
                handleResponseExceptionWithRequest { exception, _ ->
                    when (exception) {
                        is ResponseException -> {
                            // The numeric status, for example 404, picks the error type, and the
                            // raw response body is read as a String to become the exception's
                            // message.
                            val errorType = ApiException.httpErrorTypeFromCode(exception.response.status.value)
                            throw ApiException(errorType, exception.response.body<String>())
                        }
                        is IOException -> throw NetworkConnectivityException(exception.message)
                    }
                }
            }

            val json = Json {
                // Unknown response fields are skipped instead of failing decoding, lenient parsing
                // accepts loosely formatted JSON, and encodeDefaults writes properties that still
                // hold their default values into request bodies.
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                prettyPrint = false
            }

            install(ContentNegotiation) {
                json(json)
            }

            install(Auth) {
                ObjectUtils.bearer(this) {
                    val encodedAccessToken =
                        "65794a30655841694f694a4b563151694c434a68624763694f694a46557a49314e694a392e65794a7a645749694f694930496977695a586877496a6f7a4d5467344d5441314d6a49304f5456392e434670766471667a4c584754684c4d725735452d6d734d4945304a396e70363030344844544b6a4841315f455f485059574d774a7943616a306346565563745a71305147557252363843675f585945565f6d69675167"

                    // loadTokens supplies the token attached to requests; the refresh token is
                    // empty.
                    loadTokens {
                        BearerTokens(
                            accessToken = CharArrayToStringKt.convert(ViewBindings.decode(encodedAccessToken)),
                            refreshToken = ""
                        )
                    }
                }
            }
        }
    }

    factory {
        VidarApi(
            httpClient = get(named("vidarHttpClient"))
        )
    }

    // As a single, one VidarWebSocket with its client is created on first lookup and then shared
    // by every dependent, unlike the factory-built HTTP client above.
    single {
        VidarWebSocket(
            HttpClient(AppUtils.engine) {
                ClientDefaults.configure(this)

                if (enableNetworkLogs) {
                    LoggingInstaller.configureLogging(this){
                        level = LogLevel.ALL
                        logger = WalletWebsocketLogger()
                        sanitizeHeader { header -> header == HttpHeaders.Authorization }
                    }
                }

                install(WebSockets) {
                    maxFrameSize = Int.MAX_VALUE.toLong() // the largest the OkHttp engine takes
                }

                install(Auth) {
                    // Same bearer setup as the HTTP client, so the websocket handshake carries the
                    // same access token.
                    ObjectUtils.bearer(this) {
                        val encodedAccessToken =
                            "65794a30655841694f694a4b563151694c434a68624763694f694a46557a49314e694a392e65794a7a645749694f694930496977695a586877496a6f7a4d5467344d5441314d6a49304f5456392e434670766471667a4c584754684c4d725735452d6d734d4945304a396e70363030344844544b6a4841315f455f485059574d774a7943616a306346565563745a71305147557252363843675f585945565f6d69675167"
                        loadTokens {
                            BearerTokens(
                                accessToken = CharArrayToStringKt.convert(ViewBindings.decode(encodedAccessToken)),
                                refreshToken = ""
                            )
                        }
                    }
                }
            }
        )
    }

    // A new repository is built per lookup; tokenRegistryApi and database are not defined in this
    // module and must come from another loaded module such as the included one.
    factory<AddressDiscoveryService> {
        VidarRepository(
            vidarApi = get(),
            tokenRegistryApi = get(),
            vidarWebSocket = get(),
            database = get()
        )
    }

    // Pulls wmwDataModule's definitions in whenever this module is loaded.
    includes(wmwDataModule)
}
