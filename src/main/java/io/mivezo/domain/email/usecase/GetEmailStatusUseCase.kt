package io.mivezo.domain.email.usecase

import app.core.AccountRepository2
import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.EmailStatus
import app.core.RemoteApi
import app.core.UiState
import app.core.charArrayToString
import app.core.wipe
import io.mivezo.domain.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetEmailStatusUseCase(
    private val emailRepository: RemoteApi,
    private val emailSettings: AccountRepository3,
    private val emailNotifier: DeviceRepository,
    private val accountRepository: AccountRepository2
) : FlowUseCase<Any?, EmailStatus?>() {

    override fun execute(request: Any?): Flow<EmailStatus?> = flow {
        val email = emailNotifier.getEmail()
        val verifiedAt = emailNotifier.getVerifiedAt()

        // A stored email is emitted before any network call, so collectors see cached data first.
        if (email != null){
            emit(EmailStatus(email, verifiedAt))
        }

        // Once a verification time is stored, the remote fetch is skipped.
        if (verifiedAt != null) {
            return@flow
        }
        triggers.emit(UiState.Unverified)

        // Missing credentials throw IllegalStateException out of the flow.
        val username = checkNotNull(emailNotifier.getUsername())
        val password = checkNotNull(emailSettings.getPassword())

        // The password chars are cleared whether the request succeeds or not
        val remoteState = try {
            val plainPassword = password.charArrayToString()
            // Saving the result locally lets later calls stop early once verified.
            emailRepository.fetchHistory(username, plainPassword).also {
                emailNotifier.setEmail(it.email)
                emailNotifier.setVerifiedAt(it.verifiedAt)
            }
        } finally {
            password.wipe()
        }

        emit(remoteState)
    }
}
