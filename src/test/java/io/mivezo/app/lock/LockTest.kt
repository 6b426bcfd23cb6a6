/*
 * Checks that MainActivity, when brought back after the inactivity time, starts LockActivity, and
 * that the lock opens with the right PIN or with a successful biometric prompt.
 * homeAfterInactivity signs up, stops home, moves the device's last-foreground time back past
 * three minutes, runs an optional hook, then resumes home and returns the intent of the lock it
 * started. Each test builds LockActivity from that intent and unlocks it. assertUnlocked then
 * delivers RESULT_OK to home for the same request and requires home to stay open.
 */
package io.mivezo.app.lock

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.widget.TextView
import app.core.DeviceRepository
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** Job 7: home, back after the inactivity time, asks for the PIN: a wrong one shows its hint, the right one or enrolled biometrics unlock. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class LockTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Home after sign-up, left for more than the inactivity time (3 minutes) and opened again; returns it and the lock it asks for. */
    private fun homeAfterInactivity(beforeReturn: (MainActivity) -> Unit = {}): Pair<ActivityController<MainActivity>, Intent> {
        FromStart.startDevice() // home needs Firebase started as on a device
        // The sign-up PIN is 123456, the value the first test later types as the correct one.
        val home = Robolectric.buildActivity(MainActivity::class.java, Onboarding.signUp("user" + UUID.randomUUID().toString().take(8) + "@example.com", "123456")).setup()
        // Home is stopped first, as when the user leaves the app; the rewind below then holds when
        // it restarts.
        home.pause().stop()
        // 181,000 ms is 3 minutes and 1 second, just past the 3-minute inactivity time.
        GlobalContext.get().get<DeviceRepository>().setLastForegroundTime(System.currentTimeMillis() - 181_000)
        // The hook runs while home is stopped and before it resumes, so anything it changes is in
        // place when the lock starts.
        beforeReturn(home.get())
        home.restart().start().resume()
        // The returned intent is the one home started; it is used both to build the lock and to
        // deliver the lock's result back to home.
        return home to Onboarding.started(home.get(), LockActivity::class.java)
    }

    /** The lock closed with RESULT_OK, which keeps home open. */
    private fun assertUnlocked(home: MainActivity, lock: LockActivity, request: Intent) {
        Onboarding.idleUntil("the lock to close") { lock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        // receiveResult gives home RESULT_OK for its original request, the step that decides
        // whether home stays open.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(home.isFinishing)
    }

    @Test
    fun aWrongPinShowsItsHintAndTheRightOneUnlocks() {
        val (home, request) = homeAfterInactivity()
        val lock = Robolectric.buildActivity(LockActivity::class.java, request).setup().get()
        // A PIN other than the sign-up's 123456, so the check fails.
        lock.screen.type(R.id.inputEditText, "654321")
        lock.screen.click(R.id.confirmButton)
        val refused = lock.shown(AlertDialogFragment::class.java)
        assertEquals(lock.getString(R.string.lock_screen_pin_failed_hint), refused.requireView().findViewById<TextView>(R.id.title).text.toString())
        // Dismissing the refusal dialog lets the correct PIN be typed into the same field.
        refused.dismiss()
        lock.screen.type(R.id.inputEditText, "123456")
        lock.screen.click(R.id.confirmButton)

        assertUnlocked(home.get(), lock, request)
    }

    @Test
    fun enrolledBiometricsUnlock() {
        val (home, request) = homeAfterInactivity { activity ->
            Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
            GlobalContext.get().get<DeviceRepository>().setBiometricsActivated(true)
        }
        val lock = Robolectric.buildActivity(LockActivity::class.java, request).setup().get()
        // The lock opens the prompt itself. Authentication can be completed only after the prompt
        // exists.
        Onboarding.idleUntil("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        assertUnlocked(home.get(), lock, request)
    }
}
