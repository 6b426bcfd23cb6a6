package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.raiseError
import io.mivezo.domain.core.usecase.UseCase

/**
 * The usecase for the password
 * @param repository - The account repository
 */
class GetPasswordUseCase(
    private val repository: AccountRepository3
) : UseCase<Unit, CharArray>() {

    /** Fails when the repository has no password stored */
    override suspend fun execute(input: Unit): CharArray {
        // Same lookup as GetAccountPasswordUseCase: a null password ends in raiseError without a
        // message.
        return repository.restoreAccountPassword()
            ?: raiseError()
    }
}
