/*
 * Deletes the user's data held by the custody service, then logs out and clears storage
 * completely. The preferred account type decides whether deletion happens and which credentials it
 * sends. Any exception is rethrown as a LoggerIllegalStateException, including a missing account
 * type or a failed deletion or logout.
 */
package io.mivezo.domain.custody.usecase

import app.core.AccountRepository3
import app.core.CustodyRepository
import app.core.DeviceRepository
import app.core.Logger3
import io.mivezo.core.extensions.LoggerIllegalStateException
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.domain.core.usecase.UseCase

class DeleteAccountAndLogoutUseCase(
    private val custodyRepository: CustodyRepository,
    private val logoutUseCase: LogoutUseCase,
    private val accountDetails: DeviceRepository,
    private val accountTypeSource: AccountRepository3
) : UseCase<Unit, Unit>(null) {

    /**
     * The Unit params carry nothing, so this override forwards to the parameterless overload.
     */
    override suspend fun execute(params: Unit) = execute()

    suspend fun execute() {
        try {
            val (identifier, password) = when (accountTypeSource.getPreferredAccountType()) {
                AccountType.CUSTODY_SERVICE -> {
                    // The custody service knows the user by the username stored at sign-up or log in;
                    // falls back to the email when no usable username is stored
                    Pair(if (accountDetails.getUserName().isNullOrBlank()) accountDetails.getUserEmail() else accountDetails.getUserName(), accountTypeSource.restoreAccountPassword())
                }
                // Self-sovereign accounts send nothing to the custody service, so both values stay
                // null and deletion is skipped below.
                AccountType.SELF_SOVEREIGN -> Pair(null, null)
                null -> throw IllegalStateException("Can't get account type")
            }
            // If deletion throws, logout is never reached, because the catch rethrows.
            identifier?.let { custodyRepository.deleteUserData(it, password) }

            Logger3.DEFAULT.debug("Logging user out")
            logoutUseCase(LogoutUseCase.Params(completelyClearStorage = true))
        }
        catch (e: Exception) {
            // Only the cause's message is passed on, not the exception object itself.
            throw LoggerIllegalStateException("Unable to delete user data", e.message)
        }
    }
}
