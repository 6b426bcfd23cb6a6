/*
 * Starts the app's Koin graph with HexCipher as the key cipher, then creates two signed-in custody
 * users in turn. Each has a random user name and its own EmailViewModel built from use cases
 * resolved from Koin. Both users set the same random email. The first is refused a second
 * verification request right after setting it. The test then completes that verification through
 * the server's stub link, after which the second user's request is refused.
 */
package io.mivezo.presentation.profile

import android.app.Application
import app.core.AccountCredentials
import app.core.AccountRepository3
import app.core.AndroidStringResolver
import app.core.DeviceRepository
import app.core.KeyCipher
import app.core.UiState
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.app.home.FromStart
import io.mivezo.crypto.sign.CryptoSign
import io.mivezo.data.secure.HexCipher
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.domain.email.usecase.SetEmailUseCase
import io.mivezo.domain.email.usecase.VerifyEmailUseCase
import io.mivezo.presentation.profile.viewmodel.EmailViewModel
import java.util.UUID
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Asking for the verification message again (run with -Dmivezo.server.url): too soon after the last one the user is told
 * to confirm it; once another user verified the same email, that it is assigned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A new custody user (PIN 1234) signed in on this device, and its email view model. */
    private suspend fun signedInUser(): EmailViewModel {
        // Every use case shares the DeviceRepository and AccountRepository3 taken from the running
        // graph, so the view model works with the name and account stored just below.
        val koin = GlobalContext.get()
        val settings = koin.get<DeviceRepository>()
        val storage = koin.get<AccountRepository3>()
        // A random name keeps each run and each of the two users apart.
        settings.setUserName("user-${UUID.randomUUID()}")
        // A fresh key pair is generated for each call, so the two users never share keys; the word
        // list is the same for both.
        storage.storeAccount(AccountCredentials.Custody(CryptoSign().generateKeyPair(null), "abandon ability able".toCharArray(), "1234".toCharArray()))
        return EmailViewModel(
            AndroidStringResolver(RuntimeEnvironment.getApplication()), SetEmailUseCase(koin.get(), storage, settings),
            VerifyEmailUseCase(koin.get(), storage, settings), GetAccountTypeUseCase(storage), GetEmailStatusUseCase(koin.get(), storage, settings),
        )
    }

    @Test
    fun askingAgainIsRefusedTooSoonOrWhenAnotherAccountHasTheEmail() = runBlocking {
        assumeTrue(System.getProperty("mivezo.server.url") != null)
        // The app's modules, with a plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore.
        KoinBootstrap.initAndroidKoin(RuntimeEnvironment.getApplication(), listOf(module {
            single<KeyCipher> { HexCipher }
        }))
        // A random address keeps runs from clashing with emails left over from earlier ones.
        val email = "${UUID.randomUUID()}@mail.co"
        val viewModel = signedInUser()
        viewModel.emailText.value = email
        // setEmail must end in Success(Unit) before any verification request is made.
        assertEquals(UiState.Success(Unit), viewModel.setEmail().last())
        assertEquals("Too many attempts", (viewModel.verifyEmail(email).last() as UiState.ActionState).title)
        // The stub link is opened with the email and FromStart.sentCode for it; the second user's
        // refusal below depends on this step having verified the first user.
        FromStart.server("stub/email_link?email=$email&code=${FromStart.sentCode(email)}")

        // The server answers 403 when the email is already another account's.
        val other = signedInUser()
        other.emailText.value = email
        // Setting the same email on the second account still succeeds; the refusal only comes at
        // verification.
        assertEquals(UiState.Success(Unit), other.setEmail().last())
        val refused = other.verifyEmail(email).last() as UiState.ActionState
        assertEquals("Email already in use", refused.title)
    }
}
