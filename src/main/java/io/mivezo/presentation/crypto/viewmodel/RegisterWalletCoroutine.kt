/*
 * Calls the wallet registration use case once and only logs the outcome. A failure is logged, not
 * rethrown, so the caller carries on.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.Logger
import io.mivezo.domain.core.usecase.UseCase

internal class RegisterWalletCoroutine(
    private val gravityUseCase: UseCase<Unit, Unit>
) {
    suspend operator fun invoke() {
        gravityUseCase.invoke(Unit)
            .onSuccess { Logger.debug("Registered account wallet") }
            .onFailure { Logger.error("Failed to register  account wallet", it) }
    }
}
