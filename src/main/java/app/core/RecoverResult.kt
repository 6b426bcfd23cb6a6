/*
 * Holds three secret char arrays; destroy passes those same arrays to wipe, so every holder of
 * them sees the result.
 */
package app.core

import javax.security.auth.Destroyable

/** The secrets the custody service returns for an account; [destroy] wipes them. */
class RecoverResult(val mnemonic: CharArray, val passphrase: CharArray, val password: CharArray) : Destroyable {
    override fun destroy() {
        mnemonic.wipe()
        passphrase.wipe()
        password.wipe()
    }
}
