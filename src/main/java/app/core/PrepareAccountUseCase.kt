/*
 * Turns register input into self-sovereign credentials in three steps: derive a seed, wrap it into
 * a key pair, then wipe the seed.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.did.model.AccountRegister

/**
 * Derives the self-custody account's key pair from the passphrase and mnemonic of the register
 * data and returns the account with copies of both.
 */
class PrepareAccountUseCase(private val cipher: CodecEngine) : UseCase<AccountRegister, AccountCredentials.SelfSovereign>() {
    override suspend fun execute(input: AccountRegister): AccountCredentials.SelfSovereign {
        // A missing passphrase or mnemonic stops here through missingInput, before any derivation.
        val passphrase = input.passphrase ?: missingInput()
        val mnemonic = input.mnemonicCode ?: missingInput()
        val seed = cipher.derive(passphrase, mnemonic)
        val keyPair = try {
            cipher.wrap(seed)
        } finally {
            // Zeroed in finally, so the seed is wiped even when wrap throws.
            seed.fill(0)
        }
        // Hands out copies, so the result does not share arrays with the register input.
        return AccountCredentials.SelfSovereign(keyPair, mnemonic.copyOf(), passphrase.copyOf())
    }
}
