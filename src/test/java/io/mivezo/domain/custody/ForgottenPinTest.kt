package io.mivezo.domain.custody

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.core.CustodyRepository
import app.core.DeviceRepository
import app.core.ForgottenPinUseCase
import app.core.KeyCipher
import app.core.UiState
import app.core.toHex
import app.core.unhex
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.domain.custody.model.ForgottenPinData
import io.mivezo.domain.custody.usecase.RegisterUserUseCase
import io.mivezo.domain.custody.usecase.RequestPasswordResetUseCase
import io.mivezo.domain.custody.usecase.UpdatePasswordUseCase
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * Forgotten PIN through its view model against the stand-in: a wrong code is refused, the code sent
 * to the account's email gives a reset token, the new PIN logs in and the old one is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgottenPinTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun sentCode(email: String): String {
        val url = URI(System.getProperty("mivezo.server.url")).resolve("/stub/codes?email=$email").toURL()
        return Json.parseToJsonElement(url.readText()).jsonObject.getValue("latest").jsonPrimitive.content
    }

    @Test
    fun resetCodeFromTheEmailSetsANewPin() = runBlocking {
        // The app's modules, with a plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore.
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
        val username = "user-" + UUID.randomUUID()
        val email = "$username@example.org"
        RegisterUserUseCase(repository, koin.get<DeviceRepository>())(Triple(username.toCharArray(), "123456".toCharArray(), email.toCharArray())).getOrThrow()
        repository.storeSecrets(username.toCharArray(), "123456".toCharArray(), "w1 w2".toCharArray(), "pp".toCharArray())

        val viewModel = ForgottenPinViewModel(SavedStateHandle(), RequestPasswordResetUseCase(repository),
            ForgottenPinUseCase(repository), UpdatePasswordUseCase(repository), koin.get())
        viewModel.formData.value = ForgottenPinData(email.toCharArray(), null, null, null, "en")
        assertTrue(viewModel.recoverAccountFlow().last() is UiState.Success)

        "000000".forEachIndexed { i, digit -> viewModel.setDigit(i, digit.toString()) }
        val refused = viewModel.verifyCode().last() as UiState.ActionState
        assertEquals("INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE", refused.errorCode)

        sentCode(email).forEachIndexed { i, digit -> viewModel.setDigit(i, digit.toString()) }
        assertTrue(viewModel.verifyCode().last() is UiState.Success)
        viewModel.passwordInput.value = "654321".toCharArray()
        assertTrue(viewModel.outcome.last() is UiState.Success)

        assertEquals("w1 w2", repository.recover(username.toCharArray(), "654321".toCharArray()).mnemonic.concatToString())
        assertTrue(runCatching { repository.recover(username.toCharArray(), "123456".toCharArray()) }.isFailure)
    }
}
