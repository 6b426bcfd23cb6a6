package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.custody.model.RegisterData
import app.core.AccountCredentials
import app.core.AccountRepository3
import app.core.CodecEngine
import app.core.CustodyRepository
import app.core.MnemonicGenerator

/**
 * Stores a key derived from the password, recovers the account's secrets for the given username
 * and password and registers copies of them. Returns the registration result.
 */
class RecoverAccountDataUseCase(
    private val repository: CustodyRepository,
    private val registrar: CreateAccountUseCase,
    private val keyStore: AccountRepository3,
    private val cipher: CodecEngine,
) : UseCase<Pair<CharArray, CharArray>, AccountCredentials>() {

    override suspend fun execute(input: Pair<CharArray, CharArray>): AccountCredentials {
        val username = input.first
        val password = input.second

        // A new mnemonic is generated here only so that its entropy goes with the password into
        // derive.
        val freshSeed = MnemonicGenerator.generateMnemonic()
        val derivedKey = cipher.derive(password, freshSeed.chars)
        // The raw key bytes are wiped as soon as they have been wrapped.
        val wrappedKey = try {
            cipher.wrap(derivedKey)
        } finally {
            derivedKey.fill(0)
        }
        // The wrapped key is stored before recovery, so it stays stored even if recoverKeys or
        // registration throws.
        keyStore.storeTemporalKeys(wrappedKey)

        val recovered = repository.recover(username, password)
        try {
            // The registrar gets copies, so destroying registerData leaves the caller's username
            // and password untouched.
            val registerData = RegisterData(
                recovered.mnemonic.copyOf(),
                recovered.passphrase.copyOf(),
                password.copyOf(),
                username.copyOf(),
                null,
            )
            // getOrThrow rethrows a failed registration, and both finally blocks still destroy
            // registerData first and then recovered.
            return try {
                registrar(registerData).getOrThrow()
            } finally {
                registerData.destroy()
            }
        } finally {
            recovered.destroy()
        }
    }
}
