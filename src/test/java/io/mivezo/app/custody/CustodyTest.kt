/*
 * Drives the custody flows through real screens under Robolectric: sign-up, login with a wrong and
 * then the right PIN, and a PIN reset by emailed code. Each test calls Onboarding.start and signs
 * up with the instance's random email and PIN "123456" before its own steps. The results are
 * checked through repositories taken from Koin's global context. logIn builds a fresh login screen
 * on every call, so one test can try several PINs in turn. tearDown stops Koin so the next test
 * does not inherit this one's global context.
 */
package io.mivezo.app.custody

import app.core.AccountRepository3
import app.core.DeviceRepository
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.custody.forgotten.ForgottenPinActivity
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinErrorSheet
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Jobs 2-4: custody sign-up, log in (a wrong PIN refused) and the forgotten PIN, from the app's screens. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class CustodyTest {

    /**
     * JUnit makes a new instance for each test method, so every test signs up with a different
     * address.
     */
    private val email = "user" + UUID.randomUUID().toString().take(8) + "@example.com"

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Logs in on the login screen and returns it. */
    private fun logIn(pin: String): CustodyServiceActivity =
        Onboarding.launch(CustodyServiceActivity::class.java).apply {
            screen.type(R.id.usernameEditText, email)
            // The PIN field may still be disabled right after the email is typed, so typing waits
            // until it is enabled.
            Onboarding.idleUntil("PIN enabled") { findViewById<android.view.View>(R.id.pinEditText).isEnabled }
            screen.type(R.id.pinEditText, pin)
            screen.click(R.id.loginButton)
        }

    @Test
    fun signUpStoresTheAccountAndOpensHome() {
        Onboarding.start()
        Onboarding.signUp(email, "123456")

        assertTrue(GlobalContext.get().get<DeviceRepository>().isUserLoggedIn())
        // isAccountStored is a suspend call, so it is run in runBlocking.
        assertTrue(runBlocking { GlobalContext.get().get<AccountRepository3>().isAccountStored() })
    }

    @Test
    fun logInRefusesAWrongPinAndOpensHomeWithTheRightOne() {
        Onboarding.start()
        Onboarding.signUp(email, "123456")
        val accounts = GlobalContext.get().get<AccountRepository3>()
        // The key pair made at sign-up is captured here, so the later login can be checked to
        // restore this same pair rather than a new one.
        val publicKey = runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()

        // "654321" is not the PIN signed up with, so the login is expected to raise an
        // AlertDialogFragment.
        val refused = logIn("654321")
        refused.shown(AlertDialogFragment::class.java)

        Onboarding.home(logIn("123456"))
        // contentEquals compares the byte arrays element by element; == would only compare the
        // references.
        assertTrue(publicKey.contentEquals(runBlocking { accounts.restoreAccountKeyPair()!! }.publicKey.bytes()))
    }

    @Test
    fun forgottenPinIsResetWithTheEmailedCode() {
        Onboarding.start()
        Onboarding.signUp(email, "123456")

        val login = Onboarding.launch(CustodyServiceActivity::class.java)
        login.screen.click(R.id.forgottenPinButton)
        val forgotten = Onboarding.next(login, ForgottenPinActivity::class.java)
        forgotten.screen.type(R.id.emailEditText, email)
        forgotten.screen.click(R.id.recoverAccountButton)
        // The code screen counts as open once its digit1 view exists.
        Onboarding.idleUntil("the code screen") { forgotten.findViewById<android.view.View>(R.id.digit1) != null }
        // A wrong code is refused and a new one asked for; neither leaves the progress overlay over the screen.
        val sent = FromStart.sentCode(email)
        // Each digit of the sent code is moved up by one, with 9 wrapping to 0, so the typed code
        // never matches; for example "4829" becomes "5930".
        forgotten.screen.type(R.id.digit1, sent.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        forgotten.screen.click(R.id.verifyEmailButton)
        forgotten.shown(ForgottenPinErrorSheet::class.java).screen.click(R.id.button)
        // After the error sheet is dismissed, the progress overlay must not still be showing.
        assertFalse(forgotten.findViewById<android.view.View>(R.id.progressComponent).isShown)
        forgotten.screen.click(R.id.resendCodeButton)
        // Waits until a code different from the first one has been sent.
        Onboarding.idleUntil("the code sent again") { FromStart.sentCode(email) != sent }
        // The predicate is never true, so the whole 2_000 span is idled away and any delayed work
        // after the resend runs before the overlay is checked.
        FromStart.idleUntil(2_000) { false }
        assertFalse(forgotten.findViewById<android.view.View>(R.id.progressComponent).isShown)
        // Types the newest code, not the refused one kept in sent.
        forgotten.screen.type(R.id.digit1, FromStart.sentCode(email))
        forgotten.screen.click(R.id.verifyEmailButton)
        Onboarding.idleUntil("the new PIN screen") { forgotten.findViewById<android.view.View>(R.id.resetPinAndLoginButton) != null }
        forgotten.screen.type(R.id.pinEditText, "246810")
        forgotten.screen.type(R.id.repeatPinEditText, "246810")
        forgotten.screen.click(R.id.resetPinAndLoginButton)
        // The activity finishing is taken as the sign that the reset is complete.
        Onboarding.idleUntil("the reset to finish") { forgotten.isFinishing }

        // The new PIN must now log in and reach home.
        Onboarding.home(logIn("246810"))
    }
}
