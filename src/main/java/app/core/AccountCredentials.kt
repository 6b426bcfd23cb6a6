/*
 * Holds an account's key pair and mnemonic, plus a passphrase or a password depending on the
 * subclass. Each subclass's destroy() calls super first, so the shared key pair and mnemonic are
 * wiped before the subclass's own secret.
 */
package app.core

import javax.security.auth.Destroyable

/**
 * An account's secrets as SecureStorage keeps them: its key pair and mnemonic, with the passphrase
 * of a self-sovereign account or the password of a custody account. destroy() wipes them.
 */
sealed class AccountCredentials(private val keyPair: KeyPair, val mnemonic: CharArray?) : Destroyable {
    fun keyPair(): KeyPair = keyPair

    override fun destroy() {
        keyPair.destroy()
        mnemonic.wipe()
    }

    class SelfSovereign(keyPair: KeyPair, mnemonic: CharArray?, val passphrase: CharArray?) : AccountCredentials(keyPair, mnemonic) {
        override fun destroy() {
            // The key pair and mnemonic are wiped here, before the passphrase.
            super.destroy()
            passphrase.wipe()
        }
    }

    class Custody(keyPair: KeyPair, mnemonic: CharArray?, private val password: CharArray?) : AccountCredentials(keyPair, mnemonic) {
        fun password(): CharArray? = password

        override fun destroy() {
            super.destroy()
            password.wipe()
        }
    }
}
