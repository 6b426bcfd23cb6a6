/*
 * Registers a DID for the given public key through the DID repository, saves a new profile holding
 * that DID with a null second field, and returns the DID.
 */
package io.mivezo.domain.did.usecase

import app.core.DidRepositoryContract
import app.core.ProfileRepository
import app.core.PublicKey
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.profile.model.UserProfile

class RegisterUserDidUseCase(
    private val didGenerator: DidRepositoryContract,
    private val profileRepository: ProfileRepository
): UseCase<PublicKey, String>() {
    override suspend fun execute(publicKey: PublicKey): String {
        val did = didGenerator.registerUserDid(publicKey)

        // The profile is written only after registration returns, so a failing registerUserDid
        // call leaves no profile behind.
        profileRepository.save(UserProfile(did, null))

        return did
    }

}
