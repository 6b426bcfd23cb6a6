package io.mivezo.data.remote.didcomm.provider

import app.core.AccountRepository3
import app.core.KeyPair
import app.core.SuspendResultSource
import io.mivezo.crypto.sign.CryptoSign

/**
 * Provides the account secrets (keypair).
 *
 * Strategy:
 * 1. If restoreTemporalKeys returns previous credentials → clearTemporalKeys, then return them
 * 2. Otherwise, if restoreAccountKeyPair returns credentials → return them
 * 3. No credentials → generateKeyPair, store it with storeTemporalKeys and return it
 */
class AccountSecretsProvider(
    private val accountRepository: AccountRepository3,
    private val cryptoSign: CryptoSign,
) : SuspendResultSource<KeyPair> {

    override suspend fun fetchResult(): KeyPair {
        val previousCredentials = accountRepository.restoreTemporalKeys()
        // Only when restoreTemporalKeys hands back credentials are they cleared, and those same
        // credentials are still returned to the caller.
        if (previousCredentials != null) {
            accountRepository.clearTemporalKeys()
            return previousCredentials
        }

        val refreshedSecrets = accountRepository.restoreAccountKeyPair()
        if (refreshedSecrets != null) {
            return refreshedSecrets
        }

        // Reached only when neither restoreTemporalKeys nor restoreAccountKeyPair yields secrets;
        // the new keypair is stored before it is returned.
        val newSecrets = cryptoSign.generateKeyPair(null)
        accountRepository.storeTemporalKeys(newSecrets)
        return newSecrets
    }
}
