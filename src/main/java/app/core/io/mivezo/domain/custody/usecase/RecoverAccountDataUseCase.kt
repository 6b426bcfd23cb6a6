package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.custody.model.RegisterData
import app.Authentication
import app.core.CodecEngine
import app.core.CustodyRepository
import app.KeyRepository
import app.core.MnemonicGenerator
import app.Registrar
import app.core.wipe

/**
 * Stores a key derived from the password, recovers the account's secrets for the given username
 * and password and registers copies of them. Returns the registration result.
 */
class RecoverAccountDataUseCase(
    private val repository: CustodyRepository,
    private val registrar: Registrar,
    private val keyStore: KeyRepository,
    private val cipher: CodecEngine,
) : UseCase<Pair<CharArray, CharArray>, Authentication.SessionResult>() {

    override suspend fun execute(input: Pair<CharArray, CharArray>): Authentication.SessionResult {
        val username = input.first
        val password = input.second

        // A new mnemonic is generated here only so that its entropy goes with the password into
        // derive.
        val freshSeed = MnemonicGenerator.generateMnemonic()
        val derivedKey = cipher.derive(password, freshSeed.entropy)
        // The raw key bytes are wiped as soon as they have been wrapped.
        val wrappedKey = try {
            cipher.wrap(derivedKey)
        } finally {
            derivedKey.wipe()
        }
        // The wrapped key is stored before recovery, so it stays stored even if recoverKeys or
        // registration throws.
        keyStore.updateProfile(wrappedKey)

        val recovered = repository.recoverKeys(username, password)
        try {
            // The registrar gets copies, so destroying registerData leaves the caller's username
            // and password untouched.
            val registerData = RegisterData(
                mnemonicCode = recovered.mnemonic.copyOf(),
                passphrase = recovered.passphrase.copyOf(),
                password = password.copyOf(),
                username = username.copyOf(),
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
