package io.mivezo.domain.account.usecase

import app.core.AccountRepository3
import app.core.raiseError
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.core.usecase.UseCase

/**
 * The usecase for the account type
 * @param repository - The account repository
 */
class GetAccountTypeUseCase(
    private val repository: AccountRepository3
) : UseCase<Unit, AccountType>() {

    /** Fails when the repository has no account type stored */
    override suspend fun execute(input: Unit): AccountType {
        // A null preferred account type is not passed on; it ends in raiseError with a recovery
        // message.
        return repository.getPreferredAccountType()
            ?: raiseError(message = "Failed to recover account type")
    }
}
