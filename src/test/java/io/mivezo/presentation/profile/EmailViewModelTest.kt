package io.mivezo.presentation.profile

import android.app.Application
import app.core.AccountCredentials
import app.core.AndroidStringResolver
import app.core.EmailStatus
import app.core.KeyCipher
import app.core.KeyPair
import app.core.LoadResult2
import app.core.PrivateKey
import app.core.PublicKey
import app.core.RemoteApi
import app.core.UiState
import app.core.UserSettingsStore
import app.core.toHex
import app.core.unhex
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.core.exception.ApiException
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.domain.email.usecase.SetEmailUseCase
import io.mivezo.domain.email.usecase.VerifyEmailUseCase
import io.mivezo.presentation.profile.viewmodel.EmailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Adding an email: the input is checked, the email is set, the code sent to it verifies it, and its status reads verified. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailViewModelTest {

    /** Sends a code on set_email, accepts only that code on verify_email, reports the status it reached. */
    private val server = object : RemoteApi {
        var email: String? = null
        var code: String? = null
        var verifiedAt: String? = null
        override suspend fun fetchBalance(username: String, email: String, password: String) {
            this.email = email
            code = (1000 + (username + email).hashCode().mod(9000)).toString()
        }
        override suspend fun fetchAccount(username: String, email: String, password: String) {
            if (email != code) throw ApiException(ApiException.HttpApiErrorType.BAD_REQUEST, "Incorrect code", emptyList(), emptyList())
            verifiedAt = "2026-12-14T18:00:00Z"
        }
        override suspend fun fetchHistory(username: String, password: String) = EmailStatus(email, verifiedAt)
    }

    @Test
    fun emailIsSetThenVerifiedWithTheSentCode() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val factory = SharedPreferencesSettings.Factory(app)
        val cipher = object : KeyCipher {
            override fun encrypt(data: ByteArray) = data.toHex()
            override fun decrypt(encrypted: String) = encrypted.unhex()
        }
        val storage = SecureStorage(factory, cipher)
        storage.storeAccount(AccountCredentials.Custody(KeyPair(PublicKey(ByteArray(32) { 1 }), PrivateKey(ByteArray(64) { 2 })), "abandon ability able".toCharArray(), "1234".toCharArray()))
        val settings = UserSettingsStore(factory).apply { setUserName("user1") }
        val viewModel = EmailViewModel(
            AndroidStringResolver(app), SetEmailUseCase(server, storage, settings), VerifyEmailUseCase(server, storage, settings),
            GetAccountTypeUseCase(storage), GetEmailStatusUseCase(server, storage, settings),
        )

        viewModel.emailText.value = "user1@"
        assertTrue(viewModel.emailValidation.first() is LoadResult2.Failure)
        viewModel.emailText.value = "user1@mail.co"
        assertEquals(LoadResult2.Pending, viewModel.emailValidation.first())

        assertEquals(UiState.Success(Unit), viewModel.setEmail().last())
        assertEquals("user1@mail.co", settings.getUserEmail())
        assertTrue(viewModel.verifyEmail("0000").last() is UiState.ActionState)
        assertEquals(UiState.Success(Unit), viewModel.verifyEmail(server.code!!).last())

        // The status use case's flow stays open for later states: read up to the remote status.
        val status = viewModel.emailUseCase(Unit).first { it is UiState.Success && it.data?.verifiedAt != null }
        assertEquals("user1@mail.co", (status as UiState.Success).data?.email)
        assertNotNull(settings.getUserEmailVerifiedAt())
    }
}
