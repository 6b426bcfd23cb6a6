/*
 * Keeps account credentials and a temporary key pair in one named Settings store. Every value is
 * turned into bytes and passed through the KeyCipher before it is saved, and decrypted again when
 * it is read. storeAccount writes the key pair and the mnemonic, plus either a passphrase or a
 * password. Which of those two entries exists is what getAccountType reports, and isAccountStored
 * uses that type to choose which secret to check. Temporary keys sit under their own two entries,
 * which clearTemporalKeys removes; clearAccount empties the whole store.
 */
package io.mivezo.data.secure

import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.model.Passphrase
import app.core.AccountCredentials
import app.core.AccountRepository3
import app.core.Codec
import app.core.KeyCipher
import app.core.KeyPair
import app.core.MnemonicCode
import com.russhwolf.settings.Settings
import app.core.PrivateKey
import app.core.PublicKey
import app.core.bytesToString
import app.core.charsToString
import app.core.stringToBytes
import app.core.wipe
import kotlinx.coroutines.coroutineScope

class SecureStorage(factory: Settings.Factory, private val codec: KeyCipher): AccountRepository3 {
    /**
     * All entries share this one store, so clearAccount's clear() also drops the temporary keys.
     */
    private val prefs = factory.create("SS_SETTINGS")

    companion object {
        val KEY_PASSPHRASE by lazy { "KEY_PASSPHRASE" }
        val KEY_KEY_PAIR by lazy { "KEY_KEY_PAIR" }
        val KEY_PASSWORD by lazy { "KEY_PASSWORD" }
        val KEY_MNEMONIC by lazy { "KEY_MNEMONIC" }
        val KEY_TEMP_PRIVATE_KEY by lazy { "KEY_TEMP_PRIVATE_KEY" }
        val KEY_TEMP_PUBLIC_KEY by lazy { "KEY_TEMP_PUBLIC_KEY" }
    }

    /**
     * Every write goes through here, so every read must go through decodeBytes.
     */
    private fun encodeBytes(bytes: ByteArray): String {
        return codec.encrypt(bytes)
    }

    private fun decodeBytes(string: String): ByteArray {
        return codec.decrypt(string)
    }

    /**
     * Returns true only when the secret for the detected type is present and decodes. Any
     * exception becomes false. The restored secret is wiped or destroyed at once, because only its
     * presence matters.
     */
    override suspend fun isAccountStored(): Boolean {
        return try {
            when(getAccountType()) {
                AccountType.CUSTODY_SERVICE -> {
                    restoreAccountPassword()?.also {
                        it.wipe()
                    } != null
                }
                AccountType.SELF_SOVEREIGN -> {
                    restoreAccountPassphrase()?.also {
                        it.destroy()
                    } != null
                }
                null -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun getAccountType(): AccountType? {
        return when {
            // Password is checked first, so if both entries exist the account counts as
            // CUSTODY_SERVICE.
            prefs.hasKey(KEY_PASSWORD) -> AccountType.CUSTODY_SERVICE
            prefs.hasKey(KEY_PASSPHRASE) -> AccountType.SELF_SOVEREIGN
            else -> null
        }
    }

    /**
     * Unlike the restore methods, this is not wrapped in try, so decode errors reach the caller.
     */
    override fun getSessionToken(): MnemonicCode? {
        return prefs.getStringOrNull(KEY_MNEMONIC)?.let {
            MnemonicCode(
                bytesToString(decodeBytes(it)).toCharArray()
            )
        }
    }

    override suspend fun restoreTemporalKeys(): KeyPair? {
        return coroutineScope {
            // A missing entry throws NullPointerException, which is caught along with decode
            // failures. A null result therefore means a key is absent or unreadable, including
            // when only one half is stored.
            try {
                val privateKey = PrivateKey(decodeBytes(
                        prefs.getStringOrNull(KEY_TEMP_PRIVATE_KEY) ?: throw NullPointerException()
                    ))
                val publicKey = PublicKey(decodeBytes(
                        prefs.getStringOrNull(KEY_TEMP_PUBLIC_KEY) ?: throw NullPointerException()
                    ))
                KeyPair(publicKey, privateKey)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun restoreAccountKeyPair(): KeyPair? {
        return coroutineScope {
            val value = prefs.getStringOrNull(KEY_KEY_PAIR)
            value?.let {
                // Stored as "<public key>:<private key>", both multibase encoded
                val str = bytesToString(decodeBytes(it))
                // For "zA:zB", split gives [zA, zB], and zipWithNext yields the single pair (zA,
                // zB). Extra parts are ignored. With no ':' the list is empty, and first() throws
                // NoSuchElementException.
                val index = str.split(':')
                val keyParts = index.zipWithNext().first()
                val pu = keyParts.first
                val pr = keyParts.second
                val publicKey = PublicKey(MultiBase.decode(pu))
                val privateKey = PrivateKey(MultiBase.decode(pr))
                KeyPair(publicKey, privateKey)
            }
        }
    }

    override suspend fun storeTemporalKeys(keyPair: KeyPair) {
        coroutineScope {
            // Each half is stored on its own, and restoreTemporalKeys needs both.
            prefs.putString(KEY_TEMP_PRIVATE_KEY, encodeBytes(keyPair.privateKey.bytes()))
            prefs.putString(KEY_TEMP_PUBLIC_KEY, encodeBytes(keyPair.publicKey.bytes()))
        }
    }

    override suspend fun storeAccount(
        account: AccountCredentials
    ) {
        coroutineScope {
            with(account.keyPair()) {
                // Joined with ':' in public-then-private order, which is the layout
                // restoreAccountKeyPair splits.
                MultiBase.encode(MultiBase.Base.BASE58_BTC, publicKey.bytes()) + ":" + MultiBase.encode(MultiBase.Base.BASE58_BTC, privateKey.bytes())
            }.also {
                prefs.putString(KEY_KEY_PAIR, encodeBytes(stringToBytes(it)))
            }
            // A null mnemonic throws IllegalArgumentException after the key pair has already been
            // written.
            charsToString(requireNotNull(account.mnemonic)).also {
                prefs.putString(KEY_MNEMONIC, encodeBytes(stringToBytes(it)))
            }
            // Only one of passphrase or password is written, and that entry decides
            // getAccountType.
            when(account) {
                is AccountCredentials.SelfSovereign -> {
                    prefs.putString(KEY_PASSPHRASE, encodeBytes(stringToBytes(
                        charsToString(requireNotNull(account.passphrase))
                    )))
                }
                is AccountCredentials.Custody -> {
                    charsToString(requireNotNull(account.password())).also {
                        prefs.putString(KEY_PASSWORD, encodeBytes(stringToBytes(it)))
                    }
                }
            }
        }
    }

    override suspend fun restoreAccountPassphrase(): Passphrase? {
        return coroutineScope {
            prefs.getStringOrNull(KEY_PASSPHRASE)?.let {
                // The decrypted text is rebuilt as a Passphrase. The result is null when no
                // passphrase entry exists.
                Passphrase(bytesToString(decodeBytes(it)))
            }
        }
    }

    override fun getPreferredAccountType(): AccountType? {
        // Reports the stored type, not a separate preference.
        return getAccountType()
    }

    override suspend fun restoreAccountPassword(): CharArray? {
        return coroutineScope {
            (prefs.getStringOrNull(KEY_PASSWORD)?.let {
                bytesToString(decodeBytes(it))
            })?.toCharArray()
        }
    }

    override suspend fun clearTemporalKeys() {
        coroutineScope {
            prefs.remove(KEY_TEMP_PRIVATE_KEY)
            prefs.remove(KEY_TEMP_PUBLIC_KEY)
        }
    }

    override suspend fun clearAccount() {
        coroutineScope {
            // Removes every entry in this store, temporary keys included.
            prefs.clear()
        }
    }
}
