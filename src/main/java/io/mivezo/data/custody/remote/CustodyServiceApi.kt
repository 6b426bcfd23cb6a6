/*
 * Sends custody-service requests through Ktor by implementing RemoteCalls. Each method builds a
 * POST to a base URL plus an api/v1 endpoint and sets the request object as the body. The base URL
 * is stored hex-encoded and decodeHex turns it back into text on every call, so nothing is cached
 * between requests. All methods share the injected HttpClient.
 */
package io.mivezo.data.custody.remote

import app.core.DeleteUserDataRequest
import app.core.PasswordResetRequest
import app.core.PasswordUpdateRequest
import app.core.RecoverRequest
import app.core.RecoverResponse
import app.core.RegistrationRequest
import app.core.RemoteCalls
import app.core.StoreSecretsRequest
import app.core.VerifyPasswordResetCodeRequest
import app.core.VerifyPasswordResetCodeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom

// Base URL of the custody service, kept hex-encoded.
private const val BASE_URL_HEX = "68747470733a2f2f776f726c646d6f62696c652e776f726c642f"

/**
 * Turns each two-character hex pair into one byte and decodes the bytes as UTF-8; for example,
 * "4142" gives bytes 65 and 66, which read as "AB". A non-hex character throws
 * NumberFormatException.
 */
private fun String.decodeHex(): String =
    chunked(2).map { it.toInt(16).toByte() }.toByteArray().decodeToString()

class CustodyServiceApi(
    val httpClient: HttpClient
) : RemoteCalls {

    // body() takes its target type from the declared return type, so the reply is deserialized
    // into RecoverResponse.
    override suspend fun recover(request: RecoverRequest?): RecoverResponse {
        return httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "recover")
            }
            setBody(request)
        }.body()
    }

    // The response is not read here, so this method itself does not check whether the call
    // succeeded.
    override suspend fun registration(request: RegistrationRequest) {
        httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "user")
            }
            setBody(request)
        }
    }

    override suspend fun storeSecrets(request: StoreSecretsRequest) {
        httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "secrets")
            }
            setBody(request)
        }
    }

    override suspend fun deleteUserData(request: DeleteUserDataRequest) {
        httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "delete_user_data")
            }
            setBody(request)
        }
    }

    // Follows the same pattern as recover: the nullable request goes straight to setBody, and the
    // reply is deserialized into VerifyPasswordResetCodeResponse.
    override suspend fun verifyPasswordResetCode(code: VerifyPasswordResetCodeRequest?): VerifyPasswordResetCodeResponse {
        return httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "password_reset_verify")
            }
            setBody(code)
        }.body()
    }

    override suspend fun requestPasswordUpdate(request: PasswordUpdateRequest) {
        httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "password_reset_update")
            }
            setBody(request)
        }
    }

    override suspend fun requestPasswordReset(resetRequest: PasswordResetRequest) {
        httpClient.post {
            url {
                takeFrom(BASE_URL_HEX.decodeHex())
                path("api/v1", "password_reset_new")
            }
            setBody(resetRequest)
        }
    }
}
