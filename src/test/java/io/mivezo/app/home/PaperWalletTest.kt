/*
 * Stores a self-sovereign account directly through the repository instead of onboarding, with a
 * fresh key pair, a short word list and a passphrase. It then starts home with the paper-wallet
 * extra set and waits for the welcome-back sheet to show that passphrase. After closing the sheet,
 * it opens the profile from the toolbar and checks that the seed words button starts the seed
 * words screen.
 */
package io.mivezo.app.home

import android.content.Intent
import app.core.AccountCredentials
import app.core.AccountRepository3
import io.mivezo.app.R
import io.mivezo.app.home.sheet.PaperWalletWelcomeBackBottomSheet
import io.mivezo.app.settings.seedwords.SeedWordsActivity
import io.mivezo.crypto.sign.CryptoSign
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A self-custody user back from a paper-wallet login sees their passphrase; the profile offers their seed words. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PaperWalletTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePassphraseIsShownAndTheSeedWordsOffered() {
        FromStart.startDevice()
        val passphrase = "Strong.Passphrase1"
        // The account is stored before home starts, so home finds it; runBlocking is needed
        // because storeAccount is a suspending call.
        runBlocking {
            GlobalContext.get().get<AccountRepository3>().storeAccount(
                AccountCredentials.SelfSovereign(CryptoSign().generateKeyPair(null), "abandon ability able".toCharArray(), passphrase.toCharArray()),
            )
        }
        val app = RuntimeEnvironment.getApplication()
        // As MainActivity.Launcher starts it after a paper-wallet login.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", true)).setup().get()
        var sheet: PaperWalletWelcomeBackBottomSheet? = null
        // The sheet is looked up among the activity's own fragments and counts once its view
        // exists.
        assertTrue(FromStart.idleUntil { sheet = main.supportFragmentManager.fragments.filterIsInstance<PaperWalletWelcomeBackBottomSheet>().firstOrNull(); sheet?.view != null })
        val shown = sheet!!.requireView().findViewById<android.widget.TextView>(R.id.passphraseEditText)
        // The field's text is awaited rather than read once, since it may be filled after the
        // sheet's view is created.
        assertTrue(FromStart.idleUntil { shown.text.toString() == passphrase })
        sheet!!.requireView().findViewById<android.view.View>(R.id.okButton).tap()

        // profile waits for the toolbar's profile item, then for the settings fragment in the
        // container.
        val settings = FromStart.profile(main)
        assertTrue(FromStart.idleUntil { settings.binding.seedWordsButton.isShown })
        settings.binding.seedWordsButton.tap()
        // The seed words screen, where the paper wallet is printed (its PDF needs PdfDocument's native code, which Robolectric lacks).
        assertEquals(SeedWordsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
