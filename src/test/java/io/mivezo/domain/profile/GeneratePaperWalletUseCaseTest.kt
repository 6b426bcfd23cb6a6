/*
 * Runs under Robolectric so SecureStorage can sit on real SharedPreferences. The same storage
 * instance is read by the use case before and after an account is stored, so the empty case and
 * the filled one are covered in that order. The use case's bytes are turned into a string and
 * decoded as PaperWallet JSON.
 */
package io.mivezo.domain.profile

import android.app.Application
import app.core.AccountCredentials
import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.bytesToString
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.data.secure.HexCipher
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.profile.model.PaperWallet
import io.mivezo.domain.profile.usecase.GeneratePaperWalletUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The paper wallet's QR content is made from the stored account's mnemonic and passphrase; without them it fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneratePaperWalletUseCaseTest {

    @Test
    fun paperWalletCarriesTheAccountsSecrets() = runBlocking {
        val storage = SecureStorage(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()), HexCipher)
        val useCase = GeneratePaperWalletUseCase(storage)
        // This first call runs before storeAccount, against the empty preferences of a fresh
        // Robolectric application, so failure here is the no-account path.
        assertTrue(useCase(Unit).isFailure)

        storage.storeAccount(AccountCredentials.SelfSovereign(KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })), "abandon ability able".toCharArray(), "Horse-Battery-9".toCharArray()))
        // getOrThrow rethrows if the use case still fails; otherwise the bytes are read as a
        // string and decoded with the paper wallet serializer.
        val wallet = Json.decodeFromString<PaperWallet>(PaperWallet.Serializer.instance as KSerializer<PaperWallet>, bytesToString(useCase(Unit).getOrThrow()))

        val base = MultiBase.Base.BASE58_BTC
        // Both secrets are compared as the BASE58_BTC multibase form of their UTF-8 bytes, so the
        // wallet holds encoded text, not the raw characters; the key pair is not checked at all.
        assertEquals(MultiBase.encode(base, "abandon ability able".toByteArray()), wallet.mnemonicCode)
        assertEquals(MultiBase.encode(base, "Horse-Battery-9".toByteArray()), wallet.passphrase)
    }
}
