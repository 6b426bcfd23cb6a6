/*
 * Two tests that run the real MiveZoApp built from the manifest. One asks the Koin-provided
 * BreathNodeProvider for a configuration and checks that it points at the configured server and
 * that it set the device country. The other starts the splash screen on a fresh install, waits for
 * the activity it launches, and opens that intro screen from the same intent. printScreen writes
 * the fragment tree and the visible texts to stdout, to be read in the test log, and asserts
 * nothing.
 */
package io.mivezo.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.BreathNodeProvider
import app.core.DeviceRepository
import io.mivezo.app.home.FromStart
import io.mivezo.app.intro.IntroActivity
import io.mivezo.app.splash.SplashActivity
import java.net.URI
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

/**
 * The app starts from its manifest and, with `mivezo.server.url` pointing at the stand-in server
 * (.ci/run starts it), fetches its breath-node configuration from there.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        // startKoin refuses a second start in one JVM, so the context is stopped after each test.
        stopKoin()
    }

    @Test
    fun startsAndFetchesTheBreathNodeConfigurationFromTheServer() {
        // Robolectric created the application class named in the manifest, so the app's own
        // startup, Koin included, has run.
        assertTrue(RuntimeEnvironment.getApplication() is MiveZoApp)
        val koin = GlobalContext.get()

        // runBlocking waits on the test thread for the suspending fetch.
        val configuration = runBlocking { koin.get<BreathNodeProvider>().getBreathNodeConfiguration(true) }

        val server = URI(System.getProperty("mivezo.server.url"))
        // Only the authority (host and port) is compared, so scheme and path may differ.
        assertEquals(server.authority, URI(configuration.url).authority)
        // The fetched country must also have been stored on DeviceRepository.
        assertEquals(configuration.countryCode, koin.get<DeviceRepository>().countryCode)
    }

    @Test
    fun newInstallIsRoutedFromTheSplashToTheIntro() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls for up to 5 s for the splash to start its next activity. If nothing starts, next
        // stays null and the check below fails.
        FromStart.idleUntil(5_000) { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(IntroActivity::class.java.name, next?.component?.className)
        // The intro activity is built from the very intent the splash sent, extras included.
        printScreen(Robolectric.buildActivity(IntroActivity::class.java, next).setup().get())
    }

    /** Prints the screen that shows: the activity, its fragments, and the texts and buttons on it. */
    private fun printScreen(activity: Activity) {
        println("Screen: ${activity.javaClass.name}")
        fun fragments(list: List<Fragment>, indent: String) {
            for (f in list) {
                println("$indent fragment: ${f.javaClass.name}")
                // Each level of child fragments is indented two more spaces.
                fragments(f.childFragmentManager.fragments, "$indent  ")
            }
        }
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager.fragments, " ") }
        fun views(v: View) {
            // A view that is not visible hides its whole subtree, so the walk stops there.
            if (v.visibility != View.VISIBLE) return
            // Button extends TextView, so buttons are labeled before the plain-text case, and
            // blank texts are skipped.
            if (v is TextView && v.text.isNotBlank()) println("  ${if (v is Button) "button" else "text"}: ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        // Starting at the decor view takes in window-level views as well as the content.
        views(activity.window.decorView)
    }
}
