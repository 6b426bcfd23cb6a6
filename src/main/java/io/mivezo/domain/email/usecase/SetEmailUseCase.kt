/*
 * Sends a new email to the server with the stored username and password, then saves it locally; a
 * missing credential throws before any request.
 */
package io.mivezo.domain.email.usecase

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.RemoteApi
import io.mivezo.domain.core.usecase.UseCase

class SetEmailUseCase(
    val remoteApi: RemoteApi,
    val keyStore: AccountRepository3,
    val emailStore: DeviceRepository,
) : UseCase<String, Unit>() {
    override suspend fun execute(email: String) {
        val username = checkNotNull(emailStore.getUserName())
        val password = checkNotNull(keyStore.restoreAccountPassword()).concatToString()
        remoteApi.fetchBalance(username, email, password)
        // Saved only after the remote call returns without throwing.
        emailStore.setUserEmail(email)
    }
}
