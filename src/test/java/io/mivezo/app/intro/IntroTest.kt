/*
 * Drives the intro and terms screens under Robolectric, one scenario per test, through the shared
 * Onboarding and FromStart helpers. The first test picks a language on the intro's sheet, checks
 * that the app's preferences saved it, then follows the login button to CustodyServiceActivity
 * showing LoginFragment. The second signs a user up and opens the terms dialog from the sign-up
 * screen, then opens the same terms from MainActivity's profile. In both places readTerms reads
 * the page the WebView loaded from assets and taps OK. tearDown stops Koin after every test so the
 * next one starts from an empty global context.
 */
package io.mivezo.app.intro

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.core.LanguageChooserSheet
import io.mivezo.app.R
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.login.fragment.LoginFragment
import io.mivezo.app.custody.signup.fragment.TermsAndConditionsDialogFragment
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.terms.TermsActivity
import io.mivezo.app.terms.fragment.TermsFragment
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap

/**
 * Job 1: the intro, as the splash opens it: the app's language is chosen, then "log in" opens the login; from its "create
 * account" the terms, on the sign-up screen and in the profile.
 */
@RunWith(RobolectricTestRunner::class)
// The language controller object keeps the resolver it injects first: its own sandbox holds this app's.
@Config(instrumentedPackages = ["io.mivezo.app.core.language"])
class IntroTest {

    @After
    fun tearDown() {
        // Koin's global context outlives a test; stopping it lets the next test register its
        // modules again without an already-started error.
        stopKoin()
    }

    @Test
    fun languageIsChosenAndLogInOpensTheLogin() {
        Onboarding.start()
        val intro = Onboarding.launch(IntroActivity::class.java)

        intro.screen.click(R.id.languageSelectionButton)
        val sheet = intro.shown(LanguageChooserSheet::class.java)
        // The test taps child 1 of the language list, and the assertion below expects "ro" to be
        // saved for it.
        sheet.binding!!.languageLinearLayout.getChildAt(1).tap()
        sheet.screen.click(R.id.continueButton)
        // The preference is read only once the sheet has left, so the check runs after the
        // continue step has finished.
        Onboarding.idleUntil("the sheet to close") { !sheet.isAdded }
        val saved = intro.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
        assertEquals("ro", saved.getString("APP_LANGUAGE", null))

        intro.screen.click(R.id.loginButton)
        val login = Onboarding.next(intro, CustodyServiceActivity::class.java)
        assertEquals(LoginFragment::class.java, login.shown(LoginFragment::class.java).javaClass)
    }

    /** The page the shown terms load from the app's assets; then their OK is tapped. */
    private fun FragmentActivity.readTerms(): String {
        val terms = shown(TermsFragment::class.java).requireView()
        val url = shadowOf(terms.findViewById<WebView>(R.id.termsText)).lastLoadedUrl
        val page = assets.open(url.removePrefix("file:///android_asset/")).use { it.readBytes().decodeToString() }
        // The page is read before OK is tapped, because the tap closes the terms view.
        terms.click(R.id.agreeButton)
        return page
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
    fun theTermsShowFromTheSignUpAndTheProfileAndTheirOkClosesThem() {
        FromStart.startDevice()
        // A random eight-character suffix gives each run a new email address, so this sign-up does
        // not collide with an account the server already holds.
        val home = Onboarding.signUp("user" + UUID.randomUUID().toString().take(8) + "@example.com", "123456") { signUp ->
            signUp.screen.click(R.id.termsAndConditions)
            val dialog = signUp.shown(TermsAndConditionsDialogFragment::class.java)
            assertTrue(signUp.readTerms().contains("terms and conditions"))
            Onboarding.idleUntil("the terms to close") { !dialog.isAdded }
        }

        val main = Onboarding.launch(MainActivity::class.java, home)
        FromStart.profile(main).requireView().click(R.id.termsAndConditionsButton)
        val terms = Onboarding.next(main, TermsActivity::class.java)
        assertTrue(terms.readTerms().contains("terms and conditions"))
        // Closing is checked through isFinishing, which finish() sets at once, rather than waiting
        // for the activity to be destroyed.
        Onboarding.idleUntil("the terms screen to close") { terms.isFinishing }
    }
}
