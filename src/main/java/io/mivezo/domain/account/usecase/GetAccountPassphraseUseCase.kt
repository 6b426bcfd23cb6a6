package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.raiseError
import io.mivezo.domain.account.model.Passphrase
import io.mivezo.domain.core.usecase.UseCase

/**
 * The usecase for the account passphrase
 * @param repository - The account repository
 */
class GetAccountPassphraseUseCase(
    private val repository: AccountRepository3
) : UseCase<Unit, Passphrase>() {

    /** Fails when the repository has no passphrase stored */
    override suspend fun execute(input: Unit): Passphrase {
        // A null passphrase from the repository is never returned; it ends in raiseError with a
        // message naming it.
        return repository.restoreAccountPassphrase()
            ?: raiseError(message = "Missing account passphrase")
    }
}
