/*
 * Turns sign-up data into custody account credentials. It derives a seed from a secret and the
 * mnemonic, wraps the seed into a key pair and then wipes the seed. The mnemonic and password are
 * copied into the result, so the input arrays stay owned by the caller, who may wipe them.
 */
package io.mivezo.domain.custody.usecase

import app.core.AccountCredentials
import app.core.CodecEngine
import app.core.missingInput
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.custody.model.RegisterData

/**
 * Derives the account's key pair from the mnemonic and passphrase of the register data and returns
 * the custody account with copies of the mnemonic and password. A custody sign-up gives no
 * passphrase: its password is the passphrase, as the secrets it stores and recovers it.
 */
class CreateAccountUseCase(private val cipher: CodecEngine) : UseCase<RegisterData, AccountCredentials>() {
    override suspend fun execute(input: RegisterData): AccountCredentials {
        // A null mnemonic stops the use case through missingInput before any derivation happens.
        val mnemonic = input.mnemonicCode ?: missingInput()
        // The secret is the passphrase if present, else the password, else an empty array. A
        // custody sign-up with no passphrase therefore derives from its password.
        val seed = cipher.derive(input.passphrase ?: input.password ?: CharArray(0), mnemonic)
        val keyPair = try {
            cipher.wrap(seed)
        } finally {
            // The seed is zeroed whether wrap succeeds or throws, so it never outlives this call.
            seed.fill(0)
        }
        // copyOf gives arrays owned by the credentials. A null password stays null.
        return AccountCredentials.Custody(keyPair, mnemonic.copyOf(), input.password?.copyOf())
    }
}
