/*
 * Suspending request-response calls; those returning Unit can report failure only by throwing.
 */
package app.core

/**
 * The custody service's endpoints; CustodyServiceApi calls them over HTTP.
 */
interface RemoteCalls {
    suspend fun storeSecrets(request: StoreSecretsRequest)

    /**
     * recover and verifyPasswordResetCode accept null requests, unlike the other calls.
     */
    suspend fun recover(request: RecoverRequest?): RecoverResponse

    suspend fun verifyPasswordResetCode(code: VerifyPasswordResetCodeRequest?): VerifyPasswordResetCodeResponse

    suspend fun requestPasswordUpdate(request: PasswordUpdateRequest)

    suspend fun registration(request: RegistrationRequest)

    suspend fun deleteUserData(request: DeleteUserDataRequest)

    suspend fun requestPasswordReset(resetRequest: PasswordResetRequest)
}
