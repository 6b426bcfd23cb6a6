package app.core

import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.model.Passphrase

/**
 * The account kept on this device: its key pairs, mnemonic, passphrase and password. SecureStorage
 * keeps it encrypted.
 */
interface AccountRepository3 {
    suspend fun isAccountStored(): Boolean

    /**
     * Nullable, like preferredAccountType.
     */
    fun getAccountType(): AccountType?

    fun getSessionToken(): MnemonicCode?

    suspend fun restoreTemporalKeys(): KeyPair?

    suspend fun restoreAccountKeyPair(): KeyPair?

    suspend fun storeTemporalKeys(keyPair: KeyPair)

    suspend fun storeAccount(account: AccountCredentials)

    suspend fun restoreAccountPassphrase(): Passphrase?

    fun getPreferredAccountType(): AccountType?

    suspend fun restoreAccountPassword(): CharArray?

    suspend fun clearTemporalKeys()

    suspend fun clearAccount()
}
