/*
 * Sends the device profile's first and last names to the KYC repository in one put call. The
 * no-argument execute holds the logic, and the UseCase override delegates to it.
 */
package io.mivezo.domain.kyc.usecase

import app.core.DeviceRepository
import app.core.KycRepository
import io.mivezo.domain.core.usecase.UseCase

class SetKYCNamesUseCase(
    private val repository: KycRepository,
    private val profile: DeviceRepository
) : UseCase<Unit, Unit>(null) {

    internal suspend fun execute() {
        // Names are only submitted for country code "TZ".
        if (profile.getCountryCode() != "TZ") return

        // A missing first or last name throws IllegalStateException before anything is sent.
        val firstName = profile.getFirstName() ?: error("Missing name")
        val lastName = profile.getLastName() ?: error("Missing name")
        repository.putFullName(firstName, lastName)
    }

    override suspend fun execute(parameters: Unit) = execute()
}
