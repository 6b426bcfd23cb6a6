package io.mivezo.app.intro

import android.content.Context
import app.core.LanguageChooserSheet
import io.mivezo.app.R
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.login.fragment.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.mivezo.app.home.FromStart.tap

/** Job 1: the intro, as the splash opens it: the app's language is chosen, then "log in" opens the login. */
@RunWith(RobolectricTestRunner::class)
// The language controller object keeps the resolver it injects first: its own sandbox holds this app's.
@Config(instrumentedPackages = ["io.mivezo.app.core.language"])
class IntroTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun languageIsChosenAndLogInOpensTheLogin() {
        Onboarding.start()
        val intro = Onboarding.launch(IntroActivity::class.java)

        intro.screen.click(R.id.languageSelectionButton)
        val sheet = intro.shown(LanguageChooserSheet::class.java)
        sheet.binding!!.languageLinearLayout.getChildAt(1).tap()
        sheet.screen.click(R.id.continueButton)
        Onboarding.idleUntil("the sheet to close") { !sheet.isAdded }
        val saved = intro.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
        assertEquals("ro", saved.getString("APP_LANGUAGE", null))

        intro.screen.click(R.id.loginButton)
        val login = Onboarding.next(intro, CustodyServiceActivity::class.java)
        assertEquals(LoginFragment::class.java, login.shown(LoginFragment::class.java).javaClass)
    }
}
