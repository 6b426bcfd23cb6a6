/*
 * Maps a throwable to user-facing text. Connectivity failures get a fixed message, API errors get
 * the server's message, and everything else gets generic text.
 */
package app.core

import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.core.exception.NetworkConnectivityException

/** The text shown to the user for a failure: the server's message for an API error when it has one. */
object ErrorMapper {
    /**
     * An ApiException whose message is null or blank falls back to the generic text.
     */
    fun map(error: Throwable, strings: StringResolver): ErrorText = ErrorText(
        when (error) {
            is NetworkConnectivityException -> strings.getString(R.string.error_no_connection)
            is ApiException -> error.message?.takeIf { it.isNotBlank() }
                ?: strings.getString(R.string.error_generic)
            else -> strings.getString(R.string.error_generic)
        }
    )

    /**
     * Gives the same result as map.
     */
    fun toMessage(error: Throwable, strings: StringResolver): ErrorText = map(error, strings)

    /**
     * text and value both return message.
     */
    class ErrorText(val message: String) {
        val text: String get() = message
        val value: String get() = message
    }
}
