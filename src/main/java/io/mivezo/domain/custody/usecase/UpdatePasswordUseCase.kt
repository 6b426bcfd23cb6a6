/*
 * Sets a new password with a forgotten-PIN reset token; the token and then the password must be
 * present before the repository is called.
 */
package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.custody.model.ForgottenPinData
import app.core.CustodyRepository
import app.core.missingInput

/**
 * Updates the password from the data of a forgotten PIN.
 */
class UpdatePasswordUseCase(
    private val repository: CustodyRepository,
) : UseCase<ForgottenPinData, Unit>() {

    override suspend fun execute(input: ForgottenPinData) {
        val resetToken = input.resetToken ?: missingInput()
        val newPassword = input.password ?: missingInput()
        repository.requestPasswordUpdate(resetToken, newPassword)
    }
}
