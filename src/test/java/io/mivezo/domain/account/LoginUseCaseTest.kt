/*
 * Runs LoginUseCase with a recovered custody account and checks its three effects. The account
 * must land in SecureStorage. The user settings must mark the user logged in with the intro
 * completed. Feature flags must be fetched once, for the stored country. The storage and the
 * settings share one shared-preferences factory, and the cipher writes bytes as hex so no keystore
 * is needed.
 */
package io.mivezo.domain.account

import android.app.Application
import app.core.AccountCredentials
import app.core.KeyCipher
import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.RemoteDataSource
import app.core.UserSettingsStore
import app.core.VersionConfig
import app.core.toHex
import app.core.unhex
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.config.usecase.UpdateFeatureFlagsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Logging in with a recovered custody account: it is kept on the device and the user is logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginUseCaseTest {

    private val factory = SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication())
    /**
     * The same hex round trip as HexCipher, so whatever is encrypted reads back unchanged.
     */
    private val cipher = object : KeyCipher {
        override fun encrypt(data: ByteArray) = data.toHex()
        override fun decrypt(encrypted: String) = encrypted.unhex()
    }
    /**
     * Each id that fetchDetails is called with, in order. The test expects exactly the country
     * code.
     */
    private val flagsAskedFor = mutableListOf<String>()
    private val remoteConfig = object : RemoteDataSource {
        // Any call to fetchSummary throws, so a login that asked for the summary would fail at
        // getOrThrow below.
        override suspend fun fetchSummary(): VersionConfig = throw UnsupportedOperationException()
        override suspend fun fetchDetails(id: String) {
            flagsAskedFor += id
        }
    }

    @Test
    fun loginKeepsTheAccountAndLogsTheUserIn() = runBlocking {
        val storage = SecureStorage(factory, cipher)
        val settings = UserSettingsStore(factory)
        // Set before login, because the flag fetch is expected to use this code.
        settings.setCountryCode("TZ")

        // The use case is called as a function and returns a Result. getOrThrow rethrows any
        // failure, which fails the test.
        LoginUseCase(storage, settings, UpdateFeatureFlagsUseCase(remoteConfig))(
            AccountCredentials.Custody(
                KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })),
                "abandon ability able".toCharArray(),
                "1234".toCharArray(),
            ),
        ).getOrThrow()

        assertEquals(AccountType.CUSTODY_SERVICE, storage.getAccountType())
        assertArrayEquals("1234".toCharArray(), storage.restoreAccountPassword())
        assertTrue(settings.isUserLoggedIn())
        assertTrue(settings.isIntroCompleted())
        // Exactly one flag fetch, for the country set above.
        assertEquals(listOf("TZ"), flagsAskedFor)
    }
}
