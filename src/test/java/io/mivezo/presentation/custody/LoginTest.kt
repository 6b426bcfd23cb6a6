package io.mivezo.presentation.custody

import android.app.Application
import app.core.AccountRepository3
import app.core.CodecEngine
import app.core.CustodyRepository
import app.core.DeviceRepository
import app.core.KeyCipher
import app.core.MnemonicGenerator
import app.core.UiState
import app.core.toHex
import app.core.unhex
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.domain.custody.model.RegisterData
import io.mivezo.domain.custody.usecase.CreateAccountUseCase
import io.mivezo.domain.custody.usecase.RecoverAccountDataUseCase
import io.mivezo.domain.custody.usecase.RegisterUserUseCase
import io.mivezo.domain.did.usecase.RegisterUserDidUseCase
import io.mivezo.presentation.custody.recover.viewmodel.LoginViewModel
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Log in through its view model against the stand-in: a wrong PIN is refused with the credentials
 * error, the right one stores the account whose keys the words and passphrase give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun LoginViewModel.logIn(username: String, pin: String): UiState<Unit> = runBlocking {
        usernameFlow.value = username.toCharArray()
        passwordFlow.value = pin.toCharArray()
        onRecoverConfirmed()
        state.first { it !is UiState.Loading }
    }

    @Test
    fun rightPinLogsInAndWrongPinIsRefused() = runBlocking {
        KoinBootstrap.initAndroidKoin(RuntimeEnvironment.getApplication(), listOf(module {
            single<KeyCipher> {
                object : KeyCipher {
                    override fun encrypt(data: ByteArray) = data.toHex()
                    override fun decrypt(encrypted: String) = encrypted.unhex()
                }
            }
        }))
        val koin = GlobalContext.get()
        val repository = koin.get<CustodyRepository>()
        val settings = koin.get<DeviceRepository>()
        settings.setCountryCode("KE")
        // A user signed up before: registered, secrets stored, the DID of the words' key registered.
        val username = "user" + UUID.randomUUID().toString().take(8)
        val words = MnemonicGenerator.generateMnemonic().chars
        RegisterUserUseCase(repository, settings)(Triple(username.toCharArray(), "123456".toCharArray(), null)).getOrThrow()
        repository.storeSecrets(username.toCharArray(), "123456".toCharArray(), words.copyOf(), "pp".toCharArray())
        val createAccount = CreateAccountUseCase(koin.get<CodecEngine>())
        val account = createAccount(RegisterData(words.copyOf(), "pp".toCharArray(), null, null, null)).getOrThrow()
        koin.get<RegisterUserDidUseCase>()(account.keyPair().publicKey).getOrThrow()

        val accounts = koin.get<AccountRepository3>()
        val viewModel = LoginViewModel(koin.get(), koin.get<RecoverAccountDataUseCase>(), koin.get(), koin.get(), settings)

        val refused = viewModel.logIn(username, "654321") as UiState.ActionState
        assertEquals("INCORRECT_CREDENTIALS_ERROR_CODE", refused.errorCode)
        assertTrue(!settings.isUserLoggedIn())

        assertTrue(viewModel.logIn(username, "123456") is UiState.Success)
        assertTrue(settings.isUserLoggedIn())
        assertTrue(account.keyPair().publicKey.bytes().contentEquals(accounts.restoreAccountKeyPair()!!.publicKey.bytes()))
    }
}
