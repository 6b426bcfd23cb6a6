/*
 * Suspending calls for email verification, status and setting.
 */
package app.core

/** The email endpoints of the app's server; EmailApi implements it. */
interface EmailApiService {
    /**
     * Returns nothing, so failure is reported only by throwing.
     */
    suspend fun verifyEmail(request: VerifyEmailRequest)

    suspend fun getEmailStatus(request: GetEmailStatusRequest): GetEmailStatusResponse

    suspend fun setEmail(request: SetEmailRequest)
}
