package io.mivezo.presentation.settings

import android.app.Application
import app.core.AccountCredentials
import app.core.KeyCipher
import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.StringResolver
import app.core.UiState
import app.core.toHex
import app.core.unhex
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase
import io.mivezo.presentation.settings.seedwords.SeedWordsViewModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The seed words screen shows the words of the account kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeedWordsViewModelTest {

    private val cipher = object : KeyCipher {
        override fun encrypt(data: ByteArray) = data.toHex()
        override fun decrypt(encrypted: String) = encrypted.unhex()
    }
    private val strings = object : StringResolver {
        override fun getString(resId: Int, vararg formatArgs: Any) = "text $resId"
        override fun saveLanguage(languageCode: String) = Unit
    }

    @Test
    fun showsTheStoredWords() = runBlocking {
        val storage = SecureStorage(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()), cipher)
        storage.storeAccount(
            AccountCredentials.SelfSovereign(
                KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })),
                "abandon ability able".toCharArray(),
                "a long enough passphrase".toCharArray(),
            ),
        )

        val states = SeedWordsViewModel(strings, GetAccountMnemonicUseCase(storage)).getSeedWords().toList()

        assertEquals(listOf(UiState.Loading, UiState.Success(listOf("abandon", "ability", "able"))), states)
    }
}
