/*
 * Maps RemoteApi calls onto EmailApiService. Each method wraps its arguments in the matching
 * request and forwards it. Only fetchHistory returns data, copying email and verifiedAt from the
 * status response into an EmailStatus.
 */
package io.mivezo.data.email.repository

import app.core.EmailApiService
import app.core.EmailStatus
import app.core.GetEmailStatusRequest
import app.core.RemoteApi
import app.core.SetEmailRequest
import app.core.VerifyEmailRequest

/**
 * Default [RemoteApi] implementation that delegates to [EmailApiService].
 */
class EmailRepository(private val api: EmailApiService) : RemoteApi {
    override suspend fun fetchHistory(username: String, password: String): EmailStatus {
        val response = api.getEmailStatus(GetEmailStatusRequest(username, password))
        return EmailStatus(response.email, response.verifiedAt)
    }

    override suspend fun fetchAccount(username: String, email: String, password: String) {
        api.verifyEmail(VerifyEmailRequest(username, email, password))
    }

    /**
     * Sends a set-email request and returns nothing.
     */
    override suspend fun fetchBalance(username: String, email: String, password: String) {
        api.setEmail(SetEmailRequest(username, email, password))
    }
}
