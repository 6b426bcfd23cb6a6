package io.mivezo.data.did.repository

import app.core.DeviceRepository
import io.mivezo.data.did.remote.DidApi
import app.core.DidDocument
import app.core.DidRegistrationRequest
import core.DidRepositoryPort
import core.DidResolutionResponse
import core.HashBuffer
import core.PublicKeyData
import app.core.raiseError
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.domain.did.generator.DidGenerator
import kotlinx.serialization.encodeToString

class DidRepository(
    val api: DidApi,
    val didGenerator: DidGenerator,
    val countryCodeSource: DeviceRepository,
) : DidRepositoryPort {

    /**
     * Resolves a DID and returns the value of its first attachment, if any.
     **/
    override suspend fun resolveDid(url: String): String? {
        val response: DidResolutionResponse = api.resolveDid(url)
        // Returns null when there are no attachments; an empty value is passed through as is.
        return response.attachments.firstOrNull()?.value
    }

    /**
     * Returns the derived DID paired with its first attachment value.
     */
    override suspend fun resolveDid(publicKey: PublicKeyData): Pair<String, String> {
        // The DID is derived from a 32-byte hash of the serialized DID document
        val document: DidDocument = didGenerator.buildDocument(publicKey)
        // The hash covers the exact JSON text, so any change to the generator's json settings or
        // to the document fields yields a different DID.
        val bytes = didGenerator.json.encodeToString(document).toByteArray()
        val hash = HashBuffer(32).apply {
            update(0, bytes.size, bytes)
        }
        val shortHash = ByteArray(32).apply {
            hash.finish(0, this)
        }
        val didSpace = "did:space:" + MultiBase.encode(MultiBase.Base.BASE64_URL, shortHash)
        val response: DidResolutionResponse = api.resolveDid(didSpace)
        // A missing attachment and an empty value both end in IllegalStateException; unlike the
        // String overload, this never returns null.
        val deviceServiceEndpoint =
            response.attachments.firstOrNull()?.value?.takeIf { it.isNotEmpty() }
                ?: error("DID not registered previously")
        return didSpace to deviceServiceEndpoint
    }

    override suspend fun registerDeviceDid(publicKey: PublicKeyData, userDid: String?): String {
        val request = buildRegistration(publicKey, userDid)
        val response = api.registerDid(request)
        return response.did ?: raiseError(message = "DidRepository.registerDeviceDid No user DID generated")
    }

    override suspend fun registerUserDid(publicKey: PublicKeyData): String {
        val request = buildRegistration(publicKey, userDid = null)
        val response = api.registerDid(request)
        return response.did ?: raiseError(message = "DidRepository.registerUserDid No user DID generated")
    }

    fun buildRegistration(publicKey: PublicKeyData, userDid: String?): DidRegistrationRequest {
        val document = didGenerator.buildDocument(publicKey)
        // This runs before any API call, so a missing country code fails registration without
        // sending a request.
        val countryCode = countryCodeSource.getCountryCode()
            ?: raiseError(message = "DID registration missing country code")
        return DidRegistrationRequest(
            userDid = userDid,
            countryCode = countryCode,
            context = document.context,
            authentication = document.authentication,
        )
    }
}
