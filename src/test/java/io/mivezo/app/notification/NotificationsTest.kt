/*
 * Sends the app two notification inputs under Robolectric and checks what results. The update
 * action's broadcast must start the Play Store page for the app. A high-priority Firebase data
 * message must reach MiveZoFirebaseMessagingService and post one notification with the message
 * body. The app and notification-manager getters are read on every access, so each test sees its
 * own Robolectric application.
 */
package io.mivezo.app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import io.mivezo.app.home.FromStart
import io.mivezo.app.notification.receiver.UpdateActionReceiver
import io.mivezo.common.app.messaging.MiveZoFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The app's notifications: the update notification's action and a support-chat push message. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter rather than a stored field, so each access returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun theUpdateNotificationsActionOpensTheStorePage() {
        FromStart.startDevice()
        // The intent MainActivity's update notification and its download action send.
        app.sendBroadcast(Intent(app, UpdateActionReceiver::class.java))
        var started: Intent? = null
        // nextStartedActivity consumes each intent it returns; the poll keeps the first one
        // started after the broadcast.
        assertTrue(FromStart.idleUntil { started = shadowOf(app).nextStartedActivity; started != null })
        // The market URI for the app's own package id.
        assertEquals("market://details?id=io.mivezo.app", started!!.dataString)
        // The intent names the Play Store package, so it would open in that app.
        assertEquals("com.android.vending", started!!.`package`)
    }

    @Test
    fun aSupportChatPushMessageIsShown() {
        FromStart.startDevice()
        // A high-priority data message, as Firebase's receiver hands it on to the app's messaging service.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("google.message_id", "1")
            .putExtra("source", "freshchat_user").putExtra("title", "Support").putExtra("body", "How can we help?")
        // FcmBroadcastProcessor handles the intent the way Firebase's receiver does, and
        // Robolectric records the service it starts.
        FcmBroadcastProcessor(app).process(push)
        // Firebase's own services (the sessions' lifecycle) may start before it.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className != "com.google.firebase.sessions.SessionLifecycleService" }
        // After any Firebase sessions service, the next started service must be the app's
        // messaging service.
        assertEquals(MiveZoFirebaseMessagingService::class.java.name, started.component?.className)
        // Creating the service and delivering the recorded intent through startCommand, with flags
        // 0 and startId 1, lets the service handle the message.
        Robolectric.buildService(MiveZoFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
        assertTrue(FromStart.idleUntil { notifications.allNotifications.isNotEmpty() })
        // "android.text" is Notification.EXTRA_TEXT; it holds the body of the single notification
        // posted.
        assertEquals("How can we help?", notifications.allNotifications.single().extras.getString("android.text"))
    }
}
