package io.mivezo.domain.custody

import app.core.CustodyRepository
import app.core.DeviceRepository
import app.core.ForgottenPinUseCase
import app.core.KeyCipher
import app.core.toHex
import app.core.unhex
import android.app.Application
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.domain.custody.model.ForgottenPinData
import io.mivezo.domain.custody.usecase.RegisterUserUseCase
import io.mivezo.domain.custody.usecase.RequestPasswordResetUseCase
import io.mivezo.domain.custody.usecase.UpdatePasswordUseCase
import java.net.URI
import java.util.UUID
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
 * Forgotten PIN against the stand-in: the reset code sent to the account's email gives a reset
 * token, the new PIN logs in and the old one is refused.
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

        RequestPasswordResetUseCase(repository)(ForgottenPinData(email.toCharArray(), null, null, null, "en")).getOrThrow()
        val withCode = ForgottenPinData(email.toCharArray(), sentCode(email).toCharArray(), null, null, "en")
        val token = ForgottenPinUseCase(repository)(withCode).getOrThrow() as String
        UpdatePasswordUseCase(repository)(ForgottenPinData(null, null, token.toCharArray(), "654321".toCharArray(), null)).getOrThrow()

        assertEquals("w1 w2", repository.recover(username.toCharArray(), "654321".toCharArray()).mnemonic.concatToString())
        assertTrue(runCatching { repository.recover(username.toCharArray(), "123456".toCharArray()) }.isFailure)
    }
}
