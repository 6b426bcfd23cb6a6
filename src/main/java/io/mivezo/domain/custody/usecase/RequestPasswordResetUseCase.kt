/*
 * Asks the custody repository to send a password reset for a forgotten PIN; the email is required,
 * and a missing language is sent as an empty string.
 */
package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.custody.model.ForgottenPinData
import app.core.CustodyRepository
import app.core.missingInput

/**
 * Requests a password reset for a forgotten PIN.
 */
class RequestPasswordResetUseCase(
    private val repository: CustodyRepository,
) : UseCase<ForgottenPinData, Unit>() {

    override suspend fun execute(input: ForgottenPinData) {
        val email = input.email ?: missingInput()
        val language = input.language
        repository.requestPasswordReset(language.orEmpty(), email)
    }
}
