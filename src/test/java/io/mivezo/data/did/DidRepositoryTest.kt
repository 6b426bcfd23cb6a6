/*
 * Builds the DID a fixed key should have by hashing the expected DID document directly. It then
 * checks that DidRepository.resolveDid asks the remote for exactly that DID. The remote records
 * every DID it is asked for and answers with that DID and one attachment. The repository must
 * return the attachment's endpoint alongside the DID.
 */
package io.mivezo.data.did

import android.app.Application
import app.core.DidRegistrationRequest
import app.core.DidRemoteSource
import app.core.PublicKey
import app.core.UserSettingsStore
import app.core.WalletKeyProvider
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.crypto.sodium.SodiumProvider
import io.mivezo.data.did.remote.model.response.DidRegistrationResponse
import io.mivezo.data.did.repository.DidRepository
import io.mivezo.domain.did.generator.DidGenerator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A key's DID is "did:space:" and the base64url multibase of the BLAKE2b-256 of its document
 * {"@context":[..],"authentication":[{"id":..,"multibaseValue":..}]}, as the DID service derives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DidRepositoryTest {

    @Test
    fun theDidOfAKeyIsTheHashOfItsDocument() = runBlocking {
        val asked = mutableListOf<String>()
        val remote = object : DidRemoteSource {
            override suspend fun resolveDid(did: String): DidRegistrationResponse {
                asked += did
                return DidRegistrationResponse(did, listOf(app.core.Attachment("id", "endpoint")))
            }

            // Throwing here makes any registration attempt fail the test, so resolving must only
            // look the DID up.
            override suspend fun registration(request: DidRegistrationRequest?) = throw UnsupportedOperationException()
        }
        val repository = DidRepository(
            remote,
            DidGenerator(WalletKeyProvider()),
            UserSettingsStore(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication())),
        )
        // A fixed key of the bytes 0 to 31 keeps the document, and so its hash, the same on every
        // run.
        val key = ByteArray(32) { it.toByte() }
        // The key enters the document as base58btc multibase text, whose first character is the
        // multibase prefix.
        val keyText = MultiBase.encode(MultiBase.Base.BASE58_BTC, key)
        // The id is the six characters after the prefix (indices 1 to 6). The JSON has no spaces,
        // so the bytes hashed here must match the generator's byte for byte.
        val document = """{"@context":["https://w3id.org/did/v1"],"authentication":[{"id":"${keyText.substring(1, 7)}","multibaseValue":"$keyText"}]}"""
        val hash = ByteArray(32).also {
            // A 32-byte unkeyed generic hash, which in libsodium is BLAKE2b. The string length is
            // passed as the input length, which equals the byte count because every character here
            // is ASCII.
            SodiumProvider.instance.cryptoGenericHash(it, 32, document.toByteArray(), document.length.toLong())
        }
        val expected = "did:space:" + MultiBase.encode(MultiBase.Base.BASE64_URL, hash)

        // resolveDid returns a pair of the DID and the attachment's endpoint.
        assertEquals(expected to "endpoint", repository.resolveDid(PublicKey(key)))
        // The remote must be asked once, and only for the derived DID.
        assertEquals(listOf(expected), asked)
    }
}
