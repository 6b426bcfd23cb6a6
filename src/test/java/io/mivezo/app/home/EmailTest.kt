/*
 * Covers the email path from home in two ways. One test signs up in code, then adds an email
 * through the home card, the add-email sheet and the account settings form. The other signs up on
 * screen with an email and follows the verify card. Both then call the server's link endpoint with
 * the code it reports for that address. They finish settings and pause and resume home, then wait
 * for the email card to hide and for a verified time to be stored.
 */
package io.mivezo.app.home

import android.content.Intent
import android.view.View
import android.widget.Button
import app.core.AddEmailBottomSheet
import app.core.DeviceRepository
import app.core.VerifyEmailSheet
import io.mivezo.app.R
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.settings.account.AccountSettingsActivity
import io.mivezo.app.settings.account.email.fragment.AddEmailFragment
import io.mivezo.app.settings.account.fragment.AccountSettingsFragment
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** Adding an email from the home's card (or signing up with one), verifying it by the link sent to it, and the home showing it verified. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EmailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anEmailIsAddedVerifiedAndShownVerified() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        val app = RuntimeEnvironment.getApplication()
        // Home is built directly here, since the in-code sign-up started no screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val home = main.get().supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        val card = home.binding.yourAccountCards
        // FromStart.idleUntil returns false on timeout instead of throwing, hence the assertTrue
        // around each wait.
        assertTrue(FromStart.idleUntil { card.emailButton.visibility == View.VISIBLE })
        card.emailButton.tap()
        var sheet: AddEmailBottomSheet? = null
        // The sheet is a child of the home fragment; its binding counts only once it is non-null.
        assertTrue(FromStart.idleUntil { sheet = home.childFragmentManager.fragments.filterIsInstance<AddEmailBottomSheet>().firstOrNull(); sheet?.binding != null })
        (sheet!!.binding.view as Button).tap()
        // The sheet's button makes the main activity start account settings; that intent is popped
        // and the activity built from it.
        val details = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        (details.supportFragmentManager.findFragmentById(R.id.container) as AccountSettingsFragment).binding.emailButton.tap()
        var form: AddEmailFragment? = null
        assertTrue(FromStart.idleUntil { form = details.supportFragmentManager.findFragmentById(R.id.container) as? AddEmailFragment; form?.view != null })

        // An address without a domain keeps Add off; a whole one is set on the stand-in.
        form!!.binding.emailEditText.enter("user1@")
        // A condition that is never true runs the looper for the full default wait, 400 rounds of
        // 25 ms, so the field's checks settle before Add is read.
        FromStart.idleUntil { false }
        assertFalse(form!!.binding.addButton.isEnabled)
        val email = "${UUID.randomUUID()}@mail.co"
        form!!.binding.emailEditText.enter(email)
        assertTrue(FromStart.idleUntil { form!!.binding.addButton.isEnabled })
        form!!.binding.addButton.tap()
        // Returning to the settings fragment shows the add went through, after which the
        // repository must hold the address.
        assertTrue(FromStart.idleUntil { details.supportFragmentManager.findFragmentById(R.id.container) is AccountSettingsFragment })
        assertEquals(email, GlobalContext.get().get<DeviceRepository>().getUserEmail())

        // The user opens the link of the message the stand-in sent; back home, the email card is gone.
        FromStart.server("stub/email_link?email=$email&code=${FromStart.sentCode(email)}")
        details.finish()
        // Home is paused and resumed after settings finish, and the card is then expected to hide.
        main.pause().resume()
        assertTrue(FromStart.idleUntil { card.contentCardView.visibility != View.VISIBLE })
        assertTrue(GlobalContext.get().get<DeviceRepository>().getUserEmailVerifiedAt() != null)
    }

    @Test
    fun anEmailSignUpVerifiesItsEmailFromHome() {
        FromStart.startDevice()
        val email = "user" + UUID.randomUUID().toString().take(8) + "@example.com"
        // Onboarding.signUp returns the intent that starts home, so home is built from it as the
        // app would build it.
        val main = Robolectric.buildActivity(MainActivity::class.java, Onboarding.signUp(email, "123456")).setup()
        // Home offers to verify the email signed up with; its sheet names it and opens the user's details.
        val card = main.get().shown(HomeFragment::class.java).binding.yourAccountCards
        // A visible button is not enough: the wait also requires the verify label on it.
        Onboarding.idleUntil("the verify button") { card.emailButton.isShown && card.emailButton.text == main.get().getString(R.string.verify_email) }
        card.root.click(R.id.emailButton)
        val sheet = main.get().shown(VerifyEmailSheet::class.java)
        assertTrue(sheet.binding.description.text.contains(email))
        sheet.screen.click(R.id.verifyEmailButton)
        // The sheet's verify button starts account settings, which must show the address used at
        // sign-up.
        val details = Onboarding.next(main.get(), AccountSettingsActivity::class.java)
        assertEquals(email, details.shown(AccountSettingsFragment::class.java).binding.email.text.toString())

        // The user opens the link of the message the stand-in sent at sign-up; back home, the email card is gone.
        FromStart.server("stub/email_link?email=$email&code=${FromStart.sentCode(email)}")
        details.finish()
        main.pause().resume()
        Onboarding.idleUntil("the email card to go") { card.contentCardView.visibility != View.VISIBLE }
        assertTrue(GlobalContext.get().get<DeviceRepository>().getUserEmailVerifiedAt() != null)
    }
}
