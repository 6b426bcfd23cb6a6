package io.mivezo.app.notification

import android.app.Application
import android.content.Intent
import io.mivezo.app.notification.receiver.UpdateActionReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update notification's action opens the app's store page in the Play Store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateActionReceiverTest {
    @Test
    fun opensTheStorePage() {
        val app = RuntimeEnvironment.getApplication()
        UpdateActionReceiver().onReceive(app, Intent())
        val started = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=io.mivezo.app", started.dataString)
        assertEquals("com.android.vending", started.`package`)
    }
}
