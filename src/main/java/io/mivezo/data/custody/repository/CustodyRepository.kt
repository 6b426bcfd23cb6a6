package io.mivezo.data.custody.repository

import app.CustodyRepositoryApi
import app.RecoverRequest
import app.RecoverResult
import app.RegistrationRequest
import app.core.RemoteCalls
import app.RequestPasswordResetRequest
import app.core.StoreSecretsRequest
import app.SyncWalletRequest
import app.UpdatePasswordRequest
import app.core.VerifyPasswordResetCodeRequest
import app.core.charsToString
import app.throwMissingValue
import kotlinx.coroutines.coroutineScope

// Requests carry plain-text secrets, so each one is destroyed once its call has finished.
class CustodyRepository(
    private val remoteCalls: RemoteCalls,
) : CustodyRepositoryApi {
    override suspend fun registration(username: CharArray, password: CharArray, email: CharArray?) {
        coroutineScope {
            // A null email stays null instead of becoming text.
            val request = RegistrationRequest(
                email = email?.concatToString(),
                password = password.charsToString(),
                username = username.charsToString(),
            )
            // The finally block destroys the request even when the call throws or the coroutine is
            // cancelled.
            try {
                remoteCalls.submitOrder(request)
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun requestPasswordReset(language: String, email: CharArray) {
        coroutineScope {
            val request = RequestPasswordResetRequest(email = email.charsToString(), language = language)
            try {
                remoteCalls.uploadDocument(request)
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun verifyPasswordResetCode(email: CharArray, code: CharArray): String {
        return coroutineScope {
            val request = VerifyPasswordResetCodeRequest(email = email.charsToString(), code = code.charsToString())
            try {
                // The reset token is read before the finally block destroys the request, so the
                // returned String is unaffected.
                remoteCalls.quoteRate(request).resetToken
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun requestPasswordUpdate(resetToken: CharArray, password: CharArray) {
        coroutineScope {
            val request = UpdatePasswordRequest(resetToken = resetToken.charsToString(), password = password.charsToString())
            try {
                remoteCalls.refreshSession(request)
            } finally {
                request.destroy()
            }
        }
    }

    override suspend fun recover(username: CharArray, password: CharArray): RecoverResult {
        return coroutineScope {
            val request = RecoverRequest(username = username.charsToString(), password = password.charsToString())
            try {
                // The inner try starts only once a response exists, so a failing call skips
                // straight to the outer finally.
                val response = remoteCalls.loadOrders(request)
                // The response is destroyed only after its mnemonic and passphrase are copied into
                // new CharArrays, so the result outlives the response.
                try {
                    // A null mnemonic or passphrase throws here, and both finally blocks still
                    // destroy the response and the request.
                    RecoverResult(
                        mnemonic = (response.mnemonic ?: throwMissingValue()).toCharArray(),
                        passphrase = (response.passphrase ?: throwMissingValue()).toCharArray(),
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
        val request = StoreSecretsRequest(
            username = username.concatToString(),
            password = password.concatToString(),
            mnemonic = mnemonic.concatToString(),
            passphrase = passphrase.concatToString(),
        )
        try {
            remoteCalls.cancelOrder(request)
        } finally {
            request.destroy()
        }
    }

    override suspend fun syncWallet(walletId: String, passphrase: CharArray?) {
        remoteCalls.syncWallet(
            SyncWalletRequest(
                walletId = walletId,
                passphrase = passphrase?.concatToString(),
            ),
        )
    }
}
