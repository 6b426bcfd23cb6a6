/*
 * Exercises the email-us form in Robolectric. It builds EmailUsActivity and takes the
 * EmailUsFragment from its container, then types into the fragment's binding and polls with
 * FromStart.idleUntil until the UI reacts. An email with a whitespace-only message must leave Send
 * disabled, while a real message enables it. After Send, the container must hold
 * EmailUsSentFragment, and what the server holds for the email endpoint must contain the message.
 * Koin is stopped after the test so the next test can start a fresh graph.
 */
package io.mivezo.app.settings

import android.content.Intent
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.settings.emailus.EmailUsActivity
import io.mivezo.app.settings.emailus.fragment.EmailUsFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** Email us, as the settings screen opens it: a blank message keeps Send off; a filled form reaches support. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EmailUsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aMessageIsSentAndABlankOneIsRefused() {
        FromStart.startDevice()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(EmailUsActivity::class.java, Intent(app, EmailUsActivity::class.java)).setup().get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container) as EmailUsFragment
        // The nanoTime suffix makes the message unique to this run, so the final server check
        // cannot be satisfied by a message an earlier run left behind.
        val text = "Where is my bundle? " + System.nanoTime()
        form.binding.emailEditText.enter("user@example.com")
        form.binding.messageEditText.enter("   ")
        // A condition that never holds makes the wait run its full span and lets any pending
        // validation settle; its false result is ignored, and only the button state is asserted.
        FromStart.idleUntil { false }
        assertFalse(form.binding.sendButton.isEnabled)

        form.binding.messageEditText.enter(text)
        // Waits until the form's validation enables Send, and fails if it never does within the
        // wait.
        assertTrue(FromStart.idleUntil { form.binding.sendButton.isEnabled })
        // An address with four domain parts is valid too.
        form.binding.emailEditText.enter("user@mail.eu.example.com")
        FromStart.idleUntil { false }
        assertTrue(form.binding.sendButton.isEnabled)
        form.binding.sendButton.tap()

        // The sent screen is matched by its simple class name rather than by an imported type.
        assertTrue(FromStart.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container)?.javaClass?.simpleName == "EmailUsSentFragment" })
        // Passes only if the text typed into the form is found in what the server reports for that
        // path.
        assertTrue(FromStart.server("stub/email_us").contains(text))
    }
}
