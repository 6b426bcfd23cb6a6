/*
 * Talks to a remote DID service through DidRemoteSource, either resolving a DID string or one
 * computed from a public key, or registering a user or device DID. Both registration paths go
 * through buildRegistration, which combines a document from DidGenerator with the device country
 * code before the one api.registration call.
 */
package io.mivezo.data.did.repository

import app.core.DeviceRepository
import app.core.DidDocument
import app.core.DidRemoteSource
import app.core.DidFormatter
import app.core.DidRegistrationRequest
import io.mivezo.crypto.encoding.MultiBase
import app.core.DidRepositoryContract
import io.mivezo.data.did.remote.model.response.DidRegistrationResponse
import app.core.PublicKey
import app.core.raiseError
import io.mivezo.domain.did.generator.DidGenerator
import kotlinx.serialization.encodeToString

class DidRepository(
    val api: DidRemoteSource,
    val didGenerator: DidGenerator,
    val countryCodeSource: DeviceRepository,
) : DidRepositoryContract {

    /**
     * Resolves a DID and returns the value of its first attachment, if any.
     **/
    override suspend fun resolveDid(url: String): String? {
        val response: DidRegistrationResponse = api.resolveDid(url)
        // If there are no attachments, this overload returns null instead of failing.
        return response.attachments.firstOrNull()?.multibaseValue
    }

    override suspend fun resolveDid(publicKey: PublicKey): Pair<String, String> {
        // The DID is derived from a 32-byte hash of the serialized DID document
        val didSpace = DidFormatter.format(DidGenerator.identifier(publicKey))
        val response: DidRegistrationResponse = api.resolveDid(didSpace)
        // A missing first attachment, a null value or an empty string all throw
        // IllegalStateException, so callers only get a non-empty endpoint.
        val deviceServiceEndpoint =
            response.attachments.firstOrNull()?.multibaseValue?.takeIf { it.isNotEmpty() }
                ?: error("DID not registered previously")
        // The formatted DID comes first in the pair and the endpoint second.
        return didSpace to deviceServiceEndpoint
    }

    override suspend fun registerDeviceDid(publicKey: PublicKey, userDid: String?): String {
        val request = buildRegistration(publicKey, userDid)
        val response = api.registration(request)
        return response.did ?: raiseError(message = "DidRepository.registerDeviceDid No user DID generated")
    }

    override suspend fun registerUserDid(publicKey: PublicKey): String {
        // Builds the same request as the device path, with userDid set to null.
        val request = buildRegistration(publicKey, userDid = null)
        val response = api.registration(request)
        return response.did ?: raiseError(message = "DidRepository.registerUserDid No user DID generated")
    }

    fun buildRegistration(publicKey: PublicKey, userDid: String?): DidRegistrationRequest {
        val document = DidGenerator.buildDocument(publicKey)
        // Fails here, before any network call, when the device reports no country code.
        val countryCode = countryCodeSource.getCountryCode()
            ?: raiseError(message = "DID registration missing country code")
        return DidRegistrationRequest(
            userDid,
            countryCode,
            document.context,
            document.authentication,
        )
    }
}
