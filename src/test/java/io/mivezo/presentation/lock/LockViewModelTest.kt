package io.mivezo.presentation.lock

import android.app.Application
import android.os.Looper
import app.core.AccountCredentials
import app.core.AndroidStringResolver
import app.core.FeatureStore
import app.core.KeyCipher
import app.core.KeyPair
import app.core.LockState
import app.core.PrivateKey
import app.core.PublicKey
import app.core.UserSettingsStore
import app.core.toHex
import app.core.unhex
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.account.usecase.GetPasswordUseCase
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.presentation.lock.viewmodel.LockViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lock screen's check: the stored custody PIN unlocks, another PIN fails with the PIN hint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val factory = SharedPreferencesSettings.Factory(app)
    private val cipher = object : KeyCipher {
        override fun encrypt(data: ByteArray) = data.toHex()
        override fun decrypt(encrypted: String) = encrypted.unhex()
    }

    /** Logout is not run here: its stores only have to exist. */
    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    /** The view model works on the main looper: runs it until the lock state matches. */
    private fun LockViewModel.awaitLock(matches: (LockState) -> Boolean): LockState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            lockState.value.takeIf(matches)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("lock state stayed ${lockState.value}")
    }

    @Test
    fun storedPinUnlocksAndAnotherPinFails() {
        val storage = SecureStorage(factory, cipher)
        runBlocking { storage.storeAccount(
            AccountCredentials.Custody(
                KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })),
                "abandon ability able".toCharArray(),
                "123456".toCharArray(),
            ),
        ) }
        val settings = UserSettingsStore(factory)
        val logout = LogoutUseCase(storage, settings, notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), FeatureStore)
        val viewModel = LockViewModel(GetAccountTypeUseCase(storage), GetPasswordUseCase(storage), GetAccountPassphraseUseCase(storage),
            settings, AndroidStringResolver(app), logout)

        viewModel.awaitLock { viewModel.accountTypeState.value != null && viewModel.messageState.value != null }
        viewModel.login("654321")
        val failed = viewModel.awaitLock { it is LockState.Failed } as LockState.Failed
        assertEquals(viewModel.hintText, failed.title)

        viewModel.login("123456")
        viewModel.awaitLock { it == LockState.Unlocked }
    }
}
