/*
 * Converts failures raised while validating a response into the app's own exception types. HTTP
 * status failures become ApiException, I/O failures become NetworkConnectivityException, and any
 * other throwable causes no new throw here. For status failures with a JSON body, the server's
 * error list supplies the message and the per-error codes and messages.
 */
package io.mivezo.data.di

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.mivezo.core.exception.ApiException
import io.mivezo.core.exception.NetworkConnectivityException
import io.mivezo.data.remote.model.ErrorListResponse
import java.io.IOException

/**
 * Central place where API errors are converted into [ApiException].
 */
internal suspend fun handleHttpError(cause: Throwable, request: HttpRequest) {
    when (cause) {
        is ResponseException -> {
            val statusCode = cause.response.status.value
            var type: Int = ApiException.STABILITY
            val errorType = ApiException.HttpErrorTypeMapper.fromStatusCode(statusCode)

            // Starts from the exception's own text, or empty text when it has none, so a non-JSON
            // or unreadable body still yields a message.
            var errorMessage = cause.message ?: ""

            val errorCodes = mutableListOf<String>()
            val errorMessages = mutableListOf<String>()

            val responseContentType: ContentType? = cause.response.contentType()
            val jsonContentType = ContentType.Application.Json

            // ContentType.match ignores parameters the pattern lacks, so application/json;
            // charset=utf-8 counts as JSON, while text/html keeps the exception's message and
            // empty lists.
            if (responseContentType != null && responseContentType.match(jsonContentType)) {
                try {
                    val responseBody = cause.response.call
                    val response: ErrorListResponse = responseBody.body()
                    errorMessage = response.getApiMessage()

                    response.errors.forEach {
                        errorCodes.add(it.code)
                        errorMessages.add(it.message)
                    }
                } catch (e: Exception) {
                    // An unreadable error body keeps what was collected so far
                }
            }

            // Thrown inside the validator, this propagates to the request's caller in place of the
            // ResponseException.
            throw ApiException(
                errorType,
                errorMessage,
                errorCodes,
                errorMessages,
            )
        }

        is IOException -> {
            throw NetworkConnectivityException(cause.message)
        }

        else -> {}
    }
}
