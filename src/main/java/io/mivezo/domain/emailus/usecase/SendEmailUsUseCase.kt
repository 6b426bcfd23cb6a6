package io.mivezo.domain.emailus.usecase

import app.core.EmailUsRepository
import app.core.EmailUsInput
import io.mivezo.domain.core.usecase.UseCase

class SendEmailUsUseCase(private val emailSender: EmailUsRepository) : UseCase<EmailUsInput, Unit>() {

    /**
     * Only the email and message reach the sender; nothing is returned.
     */
    override suspend fun execute(parameters: EmailUsInput) {
        emailSender.send(parameters.email, parameters.message)
    }
}
