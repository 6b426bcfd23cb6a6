/*
 * Runs a suspending block on a chosen dispatcher and catches whatever it throws into a Result.
 * Failures are logged according to their error kind, and the Result is then handed back to the
 * caller as it is. runOnBackgroundIo is the shortcut that uses the IO dispatcher.
 */
package io.mivezo.core.coroutines

import app.core.Logger3
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.LoggerIllegalStateException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> runOnBackground(context: CoroutineContext, body: suspend () -> T): Result<T> {
    return withContext(context) {
        // runCatching catches every Throwable thrown by body, so the caller gets a failed Result
        // instead of an exception.
        val result = kotlin.runCatching { body() }

        result.fold(
            onSuccess = {},
            onFailure = { error ->
                val isCancellationException = error is CancellationException
                if (isCancellationException) return@fold
                when (error) {
                    is LoggerIllegalStateException -> Logger3.DEFAULT.warn(
                        "Exception running on background: " +
                                "${error.log}, ${error.message}",
                        error
                    )
                    is ApiException -> Logger3.DEFAULT.warn(
                        "ApiException ${error.errorType} running on background: " +
                                "${error.message} " +
                                "${error.errorCodes.joinToString()} " +
                                "${error.errorMessages.joinToString()}",
                        error
                    )
                    else -> Logger3.DEFAULT.warn(
                        "Exception running on background ${error::class.simpleName}: " +
                                error.message,
                        error
                    )
                }
            }
        )

        result
    }
}

suspend fun <T> runOnBackgroundIo(body: suspend () -> T): Result<T> {
    return runOnBackground(Dispatchers.IO, body)
}
