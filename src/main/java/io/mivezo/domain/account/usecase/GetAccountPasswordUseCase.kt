package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.raiseError
import io.mivezo.domain.core.usecase.UseCase

/**
 * The usecase for the account password
 * @param repository - The account repository
 */
class GetAccountPasswordUseCase(
    private val repository: AccountRepository3
) : UseCase<Unit, CharArray>() {

    /** Fails when the repository has no password stored */
    override suspend fun execute(input: Unit): CharArray {
        // A null password ends in raiseError with no message, so callers never receive null.
        return repository.restoreAccountPassword()
            ?: raiseError()
    }
}
