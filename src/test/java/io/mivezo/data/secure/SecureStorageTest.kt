/*
 * Stores a custody account in SecureStorage, reads every part of it back, then clears it.
 * HexCipher lets the storage encrypt and decrypt with no keystore: encrypt writes the bytes as hex
 * text and decrypt parses them back, so a round trip returns the same bytes. The storage keeps its
 * values in Robolectric's shared preferences through a settings factory.
 */
package io.mivezo.data.secure

import android.app.Application
import app.core.AccountCredentials
import app.core.KeyCipher
import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.toHex
import app.core.unhex
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.domain.account.model.AccountType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device keystore is not there under Robolectric; hex stands in for its cipher text. */
object HexCipher : KeyCipher {
    override fun encrypt(data: ByteArray) = data.toHex()
    override fun decrypt(encrypted: String) = encrypted.unhex()
}

/** The account kept on the device after sign-up or login: stored, read back, and cleared on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureStorageTest {

    private val storage = SecureStorage(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()), HexCipher)

    @Test
    fun custodyAccountIsStoredReadBackAndCleared() = runBlocking {
        // Distinct byte patterns for the two keys make a swapped public and private key show up.
        // Copies are handed to the storage so the originals stay intact as expected values.
        val publicKey = ByteArray(32) { it.toByte() }
        val privateKey = ByteArray(64) { (it * 3).toByte() }
        storage.storeAccount(
            AccountCredentials.Custody(
                KeyPair(PublicKey(publicKey.copyOf()), PrivateKey(privateKey.copyOf())),
                "abandon ability able".toCharArray(),
                "1234".toCharArray(),
            ),
        )

        assertEquals(AccountType.CUSTODY_SERVICE, storage.getAccountType())
        assertTrue(storage.isAccountStored())
        assertArrayEquals("1234".toCharArray(), storage.restoreAccountPassword())
        // The session token read back must split into the stored mnemonic's three words.
        assertEquals(listOf("abandon", "ability", "able"), storage.getSessionToken()!!.toWordList())
        val keyPair = storage.restoreAccountKeyPair()!!
        assertArrayEquals(publicKey, keyPair.publicKey.bytes())
        assertArrayEquals(privateKey, keyPair.privateKey.bytes())

        // After clearAccount the account type reads null and nothing counts as stored.
        storage.clearAccount()
        assertNull(storage.getAccountType())
        assertFalse(storage.isAccountStored())
    }
}
