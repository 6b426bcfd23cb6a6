/*
 * Streams the user's email status: any locally stored email is emitted first, and unless a
 * verification time is stored, the status is fetched remotely with the saved credentials, cached
 * locally and emitted. A collector may therefore receive one or two values.
 */
package io.mivezo.domain.email.usecase

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.EmailStatus
import app.core.RemoteApi
import app.core.UiState
import app.core.charsToString
import app.core.wipe
import io.mivezo.domain.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetEmailStatusUseCase(
    private val emailRepository: RemoteApi,
    private val emailSettings: AccountRepository3,
    private val emailNotifier: DeviceRepository,
) : FlowUseCase<Any?, EmailStatus?>() {

    override fun createFlow(input: Any?): Flow<EmailStatus?> = flow {
        val email = emailNotifier.getUserEmail()
        val verifiedAt = emailNotifier.getUserEmailVerifiedAt()

        if (email != null){
            emit(EmailStatus(email, verifiedAt))
        }

        // A stored verification time ends the flow here; otherwise the remote check runs even
        // after a local value was emitted.
        if (verifiedAt != null) {
            return@flow
        }

        // A missing username or password throws IllegalStateException inside the flow, so it
        // reaches the collector.
        val username = checkNotNull(emailNotifier.getUserName())
        val password = checkNotNull(emailSettings.restoreAccountPassword())

        // The password chars are cleared whether the request succeeds or not
        val remoteState = try {
            val plainPassword = charsToString(password)
            // The remote result is stored locally before it is emitted, so a later collection can
            // stop at the local check.
            emailRepository.fetchHistory(username, plainPassword).also {
                emailNotifier.setUserEmail(it.email)
                emailNotifier.setUserEmailVerifiedAt(it.verifiedAt)
            }
        } finally {
            password.wipe()
        }

        emit(remoteState)
    }
}
