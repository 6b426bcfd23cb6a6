/*
 * Resolves the DID for a public key, saves a profile holding the resolved DID, and returns the raw
 * document text rather than the DID.
 */
package io.mivezo.domain.did.usecase

import app.core.DidRepositoryContract
import app.core.ProfileRepository
import app.core.PublicKey
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.profile.model.UserProfile

class ResolveDidForPublicKeyUseCase(
    private val didGenerator: DidRepositoryContract,
    private val profileRepository: ProfileRepository
) : UseCase<PublicKey, String>() {
    override suspend fun execute(publicKey: PublicKey): String {
        // The pair is destructured by position: the first component is taken as the DID and the
        // second as the raw document.
        val (did, rawDoc) = didGenerator.resolveDid(publicKey)

        profileRepository.save(UserProfile(did, null))

        return rawDoc
    }
}
