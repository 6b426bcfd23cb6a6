/*
 * Registers the loaded Cardano account's address with the remote repository unless the session
 * already reports tracking, then clears the session; the account settings are destroyed whether
 * registration succeeds or fails.
 */
package io.mivezo.domain.wallet.gravity.usecase

import app.core.UseCaseOutcome as CardanoAccountSettings
import app.core.GravityRepository
import app.core.TrackingSession
import io.mivezo.core.exception.ApiException
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase

class RegisterCardanoAccountAddressUseCase(
    private val walletRepository: TrackingSession,
    private val addressRepository: GravityRepository,
    private val walletAccountUseCase: GetCardanoWalletAccountUseCase,
) : UseCase<Unit, Unit>() {

    override suspend fun execute(input: Unit) = execute()

    internal suspend fun execute() {
        if (walletRepository.isTracking()) {
            return
        }

        // A failure here throws before the try block, so there are no settings to destroy.
        val accountSettings: CardanoAccountSettings = walletAccountUseCase(Unit).getOrThrow()
        try {
            try {
                addressRepository.registerWallet(accountSettings.address)
            } catch (e: ApiException) {
                // Only duplicate-wallet is tolerated; any other ApiException propagates and skips
                // clear().
                when {
                    "duplicate-wallet" in e.errorCodes -> {
                        // The wallet already exist in server
                    }

                    else -> throw e
                }
            }

            // Reached after either a new registration or a duplicate one.
            walletRepository.clear()
        } finally {
            accountSettings.destroy()
        }
    }
}
