/*
 * Supplies Cardano account settings for the configured network: tracked settings are reused when
 * their address is on that network and permission holds, otherwise they are rebuilt from the
 * stored mnemonic words and tracking restarts with them. The caller owns and destroys the returned
 * settings.
 */
package io.mivezo.domain.wallet.usecase

import app.core.AccountRepository3
import app.core.UseCaseOutcome as CardanoAccountSettings
import app.core.Environment
import app.core.TrackingSession
import app.core.WalletFactory
import app.core.configuredNetwork
import app.core.walletError
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.address.service.Network

class GetCardanoWalletAccountUseCase(
    private val walletFactory: WalletFactory,
    private val accountStorage: AccountRepository3,
    private val walletRepository: TrackingSession,
) : UseCase<Unit, CardanoAccountSettings>() {

    override suspend fun execute(input: Unit): CardanoAccountSettings = execute()

    internal suspend fun execute(): CardanoAccountSettings {
        // Production maps to MainNet and Beta to TestNet.
        val network = when (configuredNetwork) {
            Environment.Production -> Network.MainNet
            Environment.Beta -> Network.TestNet
        }

        val walletState = walletRepository.loadSettings()
        // For example, TestNet settings under a Production build fail the network check and are
        // rebuilt.
        if (walletState != null && walletState.address.network == network && walletRepository.checkPermission()) {
            // Wallet has been setup for tracking
            return walletState
        }

        // Restore an account
        val accountData = accountStorage.getSessionToken() ?: walletError("Failed to restore account")
        val rootKey = walletFactory.createSeed(accountData.words)
        val mnemonic = accountData.words
        val accountSettings = walletFactory.createWallet(mnemonic, network)
        val address = walletFactory.exportWallet(accountSettings)
        // Tracking gets the settings, exported address and seed before the stored words and the
        // seed are destroyed.
        walletRepository.startTracking(accountSettings, address, rootKey)
        accountData.destroy()
        rootKey.destroy()

        return accountSettings
    }
}
