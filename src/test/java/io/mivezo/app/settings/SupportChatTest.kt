/*
 * Checks the support chat around the profile screen. A log writer added to Kermit collects every
 * message, the device is started and the chat's configured domain is checked, and then a Kenyan
 * user signs up and home opens the profile. The test waits until the app logs that a restore id
 * was generated and then taps live chat. That final tap passes as long as it throws nothing.
 */
package io.mivezo.app.settings

import android.content.Intent
import com.freshchat.consumer.sdk.Freshchat
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import java.util.Collections
import io.mivezo.app.home.FromStart.tap

/** The support chat: started with the app, the user identified on the profile, whose new restore id reaches the app's receiver. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SupportChatTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theChatStartsAndTheNewUsersRestoreIdIsReceived() {
        // A synchronized list lets messages be added from whichever thread logs them while the
        // test reads the list in its wait.
        val logged = Collections.synchronizedList(ArrayList<String>())
        // The writer is added before the device starts, so messages logged during startup are
        // captured as well.
        co.touchlab.kermit.Logger.addLogWriter(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) { logged += message }
        })
        FromStart.startDevice()
        val app = RuntimeEnvironment.getApplication()
        // The chat's configuration is read right after the device starts, with no sign-up yet.
        assertEquals("msdk.eu.freshchat.com", Freshchat.getInstance(app).config.domain)
        FromStart.signUp("KE")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val settings = FromStart.profile(main)
        // The restore id is only seen through the app's log, so the wait searches each captured
        // message for that phrase.
        assertTrue(FromStart.idleUntil { logged.any { "restore id generated" in it } })
        settings.binding.liveChatButton.tap()
    }
}
