/*
 * Registers the username, password and optional email with the custody repository, then saves them
 * as strings in the device repository.
 */
package io.mivezo.domain.custody.usecase

import io.mivezo.domain.core.usecase.UseCase
import app.core.CustodyRepository
import app.core.DeviceRepository
import app.core.charsToString

class RegisterUserUseCase(
    private val repository: CustodyRepository,
    private val sessionStore: DeviceRepository,
) : UseCase<Triple<CharArray, CharArray, CharArray?>, Unit>() {

    override suspend fun execute(input: Triple<CharArray, CharArray, CharArray?>) {
        val username = input.first
        val password = input.second
        val email = input.third

        // This runs first, so a registration that throws leaves the device repository unchanged; a
        // null email is passed through here and skipped below.
        repository.registration(username, password, email)

        if (email != null) sessionStore.setUserEmail(charsToString(email))
        sessionStore.setUserName(charsToString(username))
    }
}
