/*
 * Walks the app's onboarding screens the way a user would. launch builds an activity with
 * Robolectric, next builds the activity another one started, and shown waits for a fragment to
 * appear. signUp and createSelfCustody both go from the intro through the create-account sheet and
 * the full-name step. They then fill in their own forms and return the intent that opens home. All
 * waiting goes through idleUntil, which steps the main looper and fails with a message after 30 s.
 * start installs the keystore before any of this.
 */
package io.mivezo.app.custody

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.ssa.ExpertUserActivity
import io.mivezo.app.ssa.register.mnemonic.fragment.ConfirmMnemonicCodeFragment
import io.mivezo.app.ssa.register.mnemonic.fragment.ViewMnemonicCodeFragment
import io.mivezo.app.ssa.register.passphrase.fragment.PassphraseFragment
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.intro.IntroActivity
import app.core.CreateAccountBottomSheet
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment
import io.mivezo.app.custody.name.fragment.FullNameFragment
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet
import java.time.Duration
import io.mivezo.app.scan.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the onboarding jobs from the app's start: the app's screens, typed into, against the stand-in server. */
object Onboarding {

    /** The started app, its keys kept in the test "AndroidKeyStore". */
    fun start() {
        AndroidKeyStoreStandIn.install()
    }

    /** Runs the main looper (and its delays) until [done], waiting for IO in between; fails after 30 s. */
    fun idleUntil(what: String, done: () -> Boolean) {
        // 30000 / 10 gives 3000 rounds, each moving the looper clock 100 ms, so delays in the
        // screens elapse while IO threads get real time.
        FromStart.idleUntil(30_000, Duration.ofMillis(100), 10, { "timed out waiting for $what" }, done)
    }

    /** The intent [from] starts [type] with next. */
    fun started(from: Activity, type: Class<out Activity>): Intent {
        // nextStartedActivity hands each started intent out once. A match is therefore kept across
        // rounds, and a later non-matching pop falls back to it. Intents for other classes are
        // consumed and dropped.
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name } ?: intent
            intent != null
        }
        return intent!!
    }

    /** The activity [from] starts next, built as the app starts it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = Robolectric.buildActivity(type, started(from, type)).setup().get()

    /**
     * setup takes the activity through create, start, resume and visible, so its views exist on
     * return.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Types into the field [id] and taps the view [id], as a user does: only shown and enabled ones ([FromStart.tap]). */
    fun View.type(id: Int, text: String) = with(FromStart) { findViewById<EditText>(id).enter(text) }

    /**
     * Both look the view up under the receiver, so a caller can scope a lookup to a fragment's
     * root or to a whole window.
     */
    fun View.click(id: Int) = with(FromStart) { findViewById<View>(id).tap() }

    /**
     * The decor view covers the activity's window only. Sheets and dialogs have their own windows,
     * hence the DialogFragment.screen below.
     */
    val Activity.screen: View get() = window.decorView

    /** The shown fragment of [type], looked for in the activity and its fragments, if there is one. */
    fun <T : Fragment> FragmentActivity.showing(type: Class<T>): T? {
        // Walks the fragment tree depth-first, so sheets added as child fragments are found too.
        // Only fragments that have a view count as showing.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        return supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance(type).firstOrNull { it.view != null }
    }

    /**
     * The timeout message lists the fragments present, which shows what was on screen instead.
     */
    fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
        idleUntil("${type.simpleName} to show in ${supportFragmentManager.fragments}") { showing(type) != null }
        return showing(type)!!
    }

    /** Home, opened by [from] at once or, where biometrics can be used, after their offer is skipped. */
    fun home(from: FragmentActivity): Intent {
        // Home may start at once or after the biometrics sheet. Each round pops started intents
        // until one targets MainActivity, and the wait ends once that intent or the sheet is
        // there.
        var intent: Intent? = null
        idleUntil("home or the biometrics offer") {
            intent = intent ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            intent != null || from.showing(ActivateBiometricsBottomSheet::class.java) != null
        }
        // When the sheet came instead, skipping it leads to home, so the intent is then awaited by
        // started.
        from.showing(ActivateBiometricsBottomSheet::class.java)?.screen?.click(R.id.skipButton)
        return intent ?: started(from, MainActivity::class.java)
    }

    /** The content of a shown sheet or dialog. */
    val DialogFragment.screen: View get() = requireView()

    /**
     * The screen [activity] that the intro's "create account" opens by [button], past its full name: the stand-in places
     * the device in Tanzania, where sign-up asks for it first.
     */
    private fun <T : FragmentActivity> named(button: Int, activity: Class<T>): T {
        // Each call launches a fresh intro. The sheet button passed in decides which activity
        // follows, and the full-name step is filled before that activity is returned.
        val intro = launch(IntroActivity::class.java)
        intro.screen.click(R.id.createAccountButton)
        intro.shown(CreateAccountBottomSheet::class.java).screen.click(button)
        return next(intro, activity).apply {
            with(shown(FullNameFragment::class.java).requireView()) {
                type(R.id.firstNameEditText, "Asha")
                type(R.id.lastNameEditText, "Mrema")
                click(R.id.nextButton)
            }
        }
    }

    /**
     * Signs up for a custody account from the intro's "create account" and returns the started home screen; [beforeConfirm]
     * runs on the sign-up screen once it is filled in.
     */
    fun signUp(email: String, pin: String, beforeConfirm: (CustodyServiceActivity) -> Unit = {}): Intent {
        val signUp = named(R.id.continueWithEmailOrUsernameButton, CustodyServiceActivity::class.java)
        with(signUp.shown(CustodyServiceSignUpFragment::class.java).requireView()) {
            type(R.id.usernameEditText, email)
            // Each field is enabled only once the one before it is filled, so the waits keep this
            // order.
            idleUntil("PIN enabled") { findViewById<View>(R.id.pinEditText).isEnabled }
            type(R.id.pinEditText, pin)
            idleUntil("repeated PIN enabled") { findViewById<View>(R.id.repeatPinEditText).isEnabled }
            findViewById<View>(R.id.repeatPinEditText).requestFocus()
            type(R.id.repeatPinEditText, pin)
            beforeConfirm(signUp)
            click(R.id.confirmButton)
        }
        return home(signUp)
    }

    /**
     * RecyclerView only binds rows near the visible area, so it scrolls first and waits for the
     * row's view holder before tapping its container.
     */
    private fun RecyclerView.clickWord(index: Int) {
        scrollToPosition(index)
        idleUntil("word $index shown") { findViewHolderForAdapterPosition(index) != null }
        with(FromStart) { findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.container).tap() }
    }

    /** Creates the wallet on the app's screens; returns its words and the intent that opens home. */
    fun createSelfCustody(passphrase: String): Pair<List<String>, Intent> {
        val expert = named(R.id.createSelfSovereignAccountButton, ExpertUserActivity::class.java)
        with(expert.shown(PassphraseFragment::class.java).requireView()) {
            type(R.id.passphraseInputEditText, passphrase)
            idleUntil("the repeated passphrase enabled") { findViewById<View>(R.id.confirmInputEditText).isEnabled }
            type(R.id.confirmInputEditText, passphrase)
            click(R.id.createSelfSovereignAccountButton)
        }
        val view = expert.shown(ViewMnemonicCodeFragment::class.java)
        // The words are kept in display order, so words[page] is the word at that position.
        val words = view.viewModel.pages
        view.requireView().click(R.id.confirmButton)
        val confirm = expert.shown(ConfirmMnemonicCodeFragment::class.java)
        // The confirm screen lists the same words shuffled. For each position it asks about, that
        // word's index in the shuffled list is tapped. For example, if position 2 is asked and
        // words[2] is at index 7, row 7 is tapped. With a repeated word, indexOf always picks its
        // first row.
        val shuffled = confirm.viewModel.pages
        for (page in confirm.viewModel.wordsToConfirm) {
            confirm.binding.recyclerView.clickWord(shuffled.indexOf(words[page]))
        }
        confirm.requireView().click(R.id.confirmButton)
        return words to home(expert)
    }
}
