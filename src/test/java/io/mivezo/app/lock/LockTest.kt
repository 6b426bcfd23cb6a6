package io.mivezo.app.lock

import android.app.Activity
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
import org.robolectric.annotation.ConscryptMode

/** Job 7: home, back after the inactivity time, asks for the PIN: a wrong one shows its hint, the right one unlocks. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class LockTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aWrongPinShowsItsHintAndTheRightOneUnlocks() {
        FromStart.startDevice() // home needs Firebase started as on a device
        val home = Robolectric.buildActivity(MainActivity::class.java, Onboarding.signUp("user" + UUID.randomUUID().toString().take(8) + "@example.com", "123456")).setup()
        home.pause().stop()
        // The app was left more than the inactivity time (3 minutes) ago.
        GlobalContext.get().get<DeviceRepository>().setLastForegroundTime(System.currentTimeMillis() - 181_000)
        home.restart().start().resume()

        val request = Onboarding.started(home.get(), LockActivity::class.java)
        val lock = Robolectric.buildActivity(LockActivity::class.java, request).setup().get()
        lock.screen.type(R.id.inputEditText, "654321")
        lock.screen.click(R.id.confirmButton)
        val refused = lock.shown(AlertDialogFragment::class.java)
        assertEquals(lock.getString(R.string.lock_screen_pin_failed_hint), refused.requireView().findViewById<TextView>(R.id.title).text.toString())
        refused.dismiss()
        lock.screen.type(R.id.inputEditText, "123456")
        lock.screen.click(R.id.confirmButton)

        Onboarding.idleUntil("the lock to close") { lock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        shadowOf(home.get()).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(home.get().isFinishing)
    }
}
