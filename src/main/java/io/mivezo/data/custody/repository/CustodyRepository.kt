/*
 * Implements the core custody API by turning char-array credentials into request objects and
 * sending each one through RemoteCalls. Most methods build one request, await a single remote call
 * inside a coroutineScope, and release the request in a finally block. When a reply carries data
 * the caller needs, the method copies it out first.
 */
package io.mivezo.data.custody.repository

import app.core.CustodyRepository as CustodyRepositoryApi
import app.core.RecoverRequest
import app.core.RecoverResult
import app.core.RegistrationRequest
import app.core.RemoteCalls
import app.core.PasswordResetRequest
import app.core.StoreSecretsRequest
import app.core.DeleteUserDataRequest
import app.core.PasswordUpdateRequest
import app.core.VerifyPasswordResetCodeRequest
import app.core.charsToString
import app.core.missingInput
import kotlinx.coroutines.coroutineScope

// Requests carry plain-text secrets, so each one is destroyed once its call has finished.
class CustodyRepository(
    private val remoteCalls: RemoteCalls,
) : CustodyRepositoryApi {
    /**
     * A null email stays null instead of going through charsToString, while username and password
     * are always converted.
     */
    override suspend fun registration(username: CharArray, password: CharArray, email: CharArray?) {
        coroutineScope {
            val request = RegistrationRequest(
                email = email?.concatToString(),
                password = charsToString(password),
                username = charsToString(username),
            )
            try {
                remoteCalls.registration(request)
            } finally {
                request.destroy()
            }
        }
    }

    /**
     * The language string goes into the request unchanged, so only the email is converted from
     * characters.
     */
    override suspend fun requestPasswordReset(language: String, email: CharArray) {
        coroutineScope {
            val request = PasswordResetRequest(email = charsToString(email), language = language)
            try {
                remoteCalls.requestPasswordReset(request)
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun verifyPasswordResetCode(email: CharArray, code: CharArray): String {
        return coroutineScope {
            val request = VerifyPasswordResetCodeRequest(charsToString(email), charsToString(code))
            try {
                // A reply without a reset token falls back to missingInput(). The finally block
                // still releases the request whether the call returns or fails.
                remoteCalls.verifyPasswordResetCode(request).resetToken ?: missingInput()
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun requestPasswordUpdate(resetToken: CharArray, password: CharArray) {
        coroutineScope {
            val request = PasswordUpdateRequest(resetToken = charsToString(resetToken), password = charsToString(password))
            try {
                remoteCalls.requestPasswordUpdate(request)
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun recover(username: CharArray, password: CharArray): RecoverResult {
        return coroutineScope {
            val request = RecoverRequest(username = charsToString(username), password = charsToString(password))
            try {
                // The inner try releases the response once its mnemonic and passphrase have been
                // copied into new char arrays. The outer try then releases the request.
                val response = remoteCalls.recover(request)
                try {
                    RecoverResult(
                        mnemonic = (response.mnemonic ?: missingInput()).toCharArray(),
                        passphrase = (response.passphrase ?: missingInput()).toCharArray(),
                        password = password.copyOf(),
                    )
                } finally {
                    response.destroy()
                }
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun storeSecrets(username: CharArray, password: CharArray, mnemonic: CharArray, passphrase: CharArray) {
        // All four secrets become strings before the call, and this method awaits the remote call
        // directly, without a coroutineScope.
        val request = StoreSecretsRequest(
            username.concatToString(),
            password.concatToString(),
            mnemonic.concatToString(),
            passphrase.concatToString(),
        )
        try {
            remoteCalls.storeSecrets(request)
        } finally {
            request.destroy()
        }
    }

    override suspend fun deleteUserData(userId: String, password: CharArray?) {
        // userId is sent unchanged, and a null password is sent as null.
        remoteCalls.deleteUserData(
            DeleteUserDataRequest(
                userId = userId,
                password = password?.concatToString(),
            ),
        )
    }
}
