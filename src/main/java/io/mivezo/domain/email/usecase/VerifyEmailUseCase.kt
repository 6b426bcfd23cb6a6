/*
 * Passes the given email with the stored username and password to the remote account call; unlike
 * SetEmailUseCase, nothing is written locally afterwards.
 */
package io.mivezo.domain.email.usecase

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.RemoteApi
import io.mivezo.domain.core.usecase.UseCase

class VerifyEmailUseCase(
    val remoteApi: RemoteApi,
    val keyStore: AccountRepository3,
    val emailStore: DeviceRepository,
) : UseCase<String, Unit>() {
    override suspend fun execute(email: String){
        // Either missing credential throws IllegalStateException before the request.
        val username = checkNotNull(emailStore.getUserName())
        val password = checkNotNull(keyStore.restoreAccountPassword()).concatToString()
        remoteApi.fetchAccount(username,email,password)
    }
}
