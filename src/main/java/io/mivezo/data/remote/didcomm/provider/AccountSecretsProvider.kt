package io.mivezo.data.remote.didcomm.provider

import app.core.AccountRepository
import app.core.AccountSecrets
import app.core.SuspendResultSource
import io.mivezo.crypto.sign.CryptoSign

/**
 * Provides the account secrets (keypair).
 *
 * Strategy:
 * 1. If logOut returns previous credentials → deleteAccount, then return them
 * 2. Otherwise, if refreshSession returns credentials → return them
 * 3. No credentials → generateKeyPair, store it with updateProfile and return it
 */
class AccountSecretsProvider(
    private val accountRepository: AccountRepository,
    private val cryptoSign: CryptoSign,
) : SuspendResultSource<AccountSecrets> {

    override suspend fun getSecrets(): AccountSecrets {
        val previousCredentials = accountRepository.logOut()
        // Only when logOut hands back credentials is the account deleted, and those same
        // credentials are still returned to the caller.
        if (previousCredentials != null) {
            accountRepository.deleteAccount()
            return previousCredentials
        }

        val refreshedSecrets = accountRepository.refreshSession()
        if (refreshedSecrets != null) {
            return refreshedSecrets
        }

        // Reached only when neither logOut nor refreshSession yields secrets; the new keypair is
        // stored before it is returned.
        val newSecrets = cryptoSign.generateKeyPair(null)
        accountRepository.updateProfile(newSecrets)
        return newSecrets
    }
}
