/*
 * Hands four secrets to the custody repository for storage, while Params holds them as nullable
 * char arrays that can be wiped in place and compared by content.
 */
package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import app.core.CustodyRepository
import javax.security.auth.Destroyable
import app.core.missingInput
import app.core.wipe

class StoreSecretsUseCase(
    private val repository: CustodyRepository,
) : UseCase<StoreSecretsUseCase.Params, Unit>() {

    override suspend fun execute(input: Params) {
        val username = input.username
        val password = input.password
        val mnemonic = input.mnemonic
        val passphrase = input.passphrase
        // All four fields must be non-null, checked in argument order; execute never destroys its
        // input, so wiping it is left to the caller.
        repository.storeSecrets(
            username ?: missingInput(),
            password ?: missingInput(),
            mnemonic ?: missingInput(),
            passphrase ?: missingInput(),
        )
    }

    /**
     * Secrets to store; [destroy] wipes and clears each of them.
     */
    data class Params(
        var username: CharArray?,
        var password: CharArray?,
        var mnemonic: CharArray?,
        var passphrase: CharArray?,
    ) : Destroyable {

        /**
         * After this, all four fields are null, so any two destroyed Params are equal and hash to
         * 0.
         */
        override fun destroy() {
            username.wipe(); username = null
            passphrase.wipe(); passphrase = null
            password.wipe(); password = null
            mnemonic.wipe(); mnemonic = null
        }

        /**
         * Arrays are compared by content, so two Params holding the same characters are equal even
         * when they are different arrays.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false
            if (!username.contentEquals(other.username)) return false
            if (!password.contentEquals(other.password)) return false
            if (!mnemonic.contentEquals(other.mnemonic)) return false
            if (!passphrase.contentEquals(other.passphrase)) return false
            return true
        }

        /**
         * Content hashes are folded with 31 in field order to match equals; with only username set
         * and hashing to 5, the result is 5*31^3 = 148955.
         */
        override fun hashCode(): Int {
            var h = username?.contentHashCode() ?: 0
            h = 31 * h + (password?.contentHashCode() ?: 0)
            h = 31 * h + (mnemonic?.contentHashCode() ?: 0)
            h = 31 * h + (passphrase?.contentHashCode() ?: 0)
            return h
        }
    }
}
