package io.mivezo.data.remote.didcomm.provider

import app.core.AccountRepository3
import app.core.DidFormatter
import io.mivezo.crypto.sign.CryptoSign

/**
 * Provides a temporal DID for the sender.
 *
 * If the user already has an account session, uses that DID.
 * Otherwise generates a new keypair and stores it.
 */
class SenderTemporalAccountProvider(
    private val accountRepository: AccountRepository3,
    private val cryptoSign: CryptoSign,
) {
    suspend fun getTemporalDid(): String {
        // An existing session wins; a keypair is generated and stored only when
        // restoreAccountKeyPair returns null.
        val senderAccount = accountRepository.restoreAccountKeyPair() ?: run {
            val newAccount = cryptoSign.generateKeyPair(null)
            accountRepository.storeTemporalKeys(newAccount)
            newAccount
        }
        return DidFormatter.format(senderAccount.did)
    }
}
