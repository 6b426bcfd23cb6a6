package io.mivezo.domain.emailus.usecase

import app.core.EmailSender
import app.core.EmailUsRequest
import io.mivezo.domain.core.usecase.UseCase

class SendEmailUsUseCase(private val emailSender: EmailSender) : UseCase<EmailUsRequest, Unit>() {

    /**
     * Only subject and message reach the sender; nothing is returned.
     */
    override suspend fun execute(parameters: EmailUsRequest) {
        emailSender.send(parameters.subject, parameters.message)
    }
}
