package io.mivezo.app.custody

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.KeyCipher
import app.core.toHex
import app.core.unhex
import io.mivezo.app.R
import io.mivezo.app.home.MainActivity
import io.mivezo.app.intro.IntroActivity
import app.core.CreateAccountBottomSheet
import java.time.Duration
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the onboarding jobs from the app's start: the app's screens, typed into, against the stand-in server. */
object Onboarding {

    /** The started app, with a plain hex cipher for the stored keys: Robolectric has no AndroidKeyStore. */
    fun start() = loadKoinModules(module {
        single<KeyCipher> {
            object : KeyCipher {
                override fun encrypt(data: ByteArray) = data.toHex()
                override fun decrypt(encrypted: String) = encrypted.unhex()
            }
        }
    })

    /** Runs the main looper (and its delays) until [done], waiting for IO in between. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The activity [from] starts next, built as the app starts it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name } ?: intent
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun View.click(id: Int) = idleUntil("button $id enabled") { findViewById<View>(id).isEnabled }.also { findViewById<View>(id).performClick() }

    val Activity.screen: View get() = window.decorView

    /** The shown fragment of [type], looked for in the activity and its fragments. */
    fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        var found: T? = null
        idleUntil("${type.simpleName} to show") {
            found = supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance(type).firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /** The content of a shown sheet or dialog. */
    val DialogFragment.screen: View get() = requireView()

    /** Signs up for a custody account from the intro's "create account" and returns the started home screen. */
    fun signUp(email: String, pin: String): MainActivity {
        val intro = launch(IntroActivity::class.java)
        intro.screen.click(R.id.createAccountButton)
        intro.shown(CreateAccountBottomSheet::class.java).screen.click(R.id.continueWithEmailOrUsernameButton)
        val signUp = next(intro, CustodyServiceActivity::class.java)
        with(signUp.screen) {
            type(R.id.usernameEditText, email)
            idleUntil("PIN enabled") { findViewById<View>(R.id.pinEditText).isEnabled }
            type(R.id.pinEditText, pin)
            idleUntil("repeated PIN enabled") { findViewById<View>(R.id.repeatPinEditText).isEnabled }
            findViewById<View>(R.id.repeatPinEditText).requestFocus()
            type(R.id.repeatPinEditText, pin)
            click(R.id.confirmButton)
        }
        return next(signUp, MainActivity::class.java)
    }
}
