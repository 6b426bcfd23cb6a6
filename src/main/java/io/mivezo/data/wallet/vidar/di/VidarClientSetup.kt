/*
 * Gathers the pieces the chain service's HTTP clients are set up with: bearer authentication, the
 * text of a token, request logging and the mapping from HTTP status codes to API errors. decode
 * turns hex digits into the characters they spell as UTF-8. addressesExist pairs each address with
 * the boolean at the same position in the service's reply and keeps the addresses marked true.
 */
package io.mivezo.data.wallet.vidar.di

import app.core.ViewBindings
import app.core.charsToString
import app.core.decodeHex
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.mivezo.core.exception.ApiException as CoreApiException

/**
 * The pieces the chain service's clients are set up with, under the names VidarDataModule calls
 * them by: bearer authentication, the token's text and the request log.
 */
internal object VidarClientSetup {
    /**
     * This installs Ktor's bearer provider into the given auth block, with block configuring it.
     */
    fun bearer(config: AuthConfig, block: BearerAuthConfig.() -> Unit) = config.bearer(block)

    /**
     * The conversion is done by charsToString. Callers still hold the CharArray they pass in.
     */
    fun convert(chars: CharArray): String = charsToString(chars)

    /**
     * This installs Ktor's Logging plugin on the client config, with block setting the level and
     * the logger.
     */
    fun configureLogging(config: HttpClientConfig<*>, block: LoggingConfig.() -> Unit) = config.install(Logging, block)
}

/** The characters that the hex digits spell as UTF-8 text. */
internal fun ViewBindings.decode(hex: String): CharArray = hex.decodeHex().decodeToString().toCharArray()

/** The API error of an HTTP status, as the chain service's clients raise it. */
internal object VidarApiException {
    // The status code maps to an error type through the core mapper, for example 404 to that
    // mapper's type for that code.
    fun httpErrorTypeFromCode(code: Int): CoreApiException.HttpApiErrorType = CoreApiException.HttpErrorTypeMapper.fromStatusCode(code)
}

/** The API error of [errorType] with the response's body as its message. */
@Suppress("FunctionName")
internal fun VidarApiException(errorType: CoreApiException.HttpApiErrorType, message: String): CoreApiException =
    CoreApiException(errorType, message, 12)

/** The addresses among [addresses] that the chain has seen. */
internal suspend fun io.mivezo.data.wallet.vidar.remote.VidarApi.addressesExist(addresses: ArrayList<String>): List<String> =
    addresses.zip(addressExist(addresses)).filter { it.second }.map { it.first }
