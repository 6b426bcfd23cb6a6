package io.mivezo.domain.account.usecase

import app.core.AccountRepository
import app.core.raiseError
import io.mivezo.domain.core.usecase.UseCase

/**
 * The usecase for the account password
 * @param repository - The account repository
 */
class GetAccountPasswordUseCase(
    private val repository: AccountRepository
) : UseCase<Unit, CharArray>() {

    /** Fails when the repository has no password stored */
    override suspend fun execute(input: Unit): CharArray {
        // A null password ends in raiseError with no message, so callers never receive null.
        return repository.getPassword()
            ?: raiseError()
    }
}
