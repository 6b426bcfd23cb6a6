/*
 * Handles a tap on an update notification. It dismisses that notification, asks the system to
 * close the notification drawer, and then opens the app's store listing in the Play Store app. If
 * no activity can handle the market link, it opens the same listing on the web instead.
 */
package io.mivezo.app.notification.receiver

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Logger3

class UpdateActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val appCon = context.applicationContext
        val notificationManager =
            appCon.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the notification posted under id 1004, so it does not stay on screen after the
        // tap.
        notificationManager.cancel(1004)

        // A failure here is only logged, so the store page still opens.
        try {
            // Closes the notification drawer before opening the store
            val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.sendBroadcast(it)
        } catch (e: Exception) {
            Logger3.DEFAULT.warn(
                "UpdateActionReceiver Intent.ACTION_CLOSE_SYSTEM_DIALOGS failed",
                e
            )
        }

        try {
            val intent = Intent.parseUri("market://details?id=io.mivezo.app", 0)
            // Pinning the package limits the intent to the Play Store app; if that app is missing,
            // startActivity throws ActivityNotFoundException and the web fallback below runs.
            intent.setPackage("com.android.vending")
            // The new-task flag is needed because the activity is started from a receiver context,
            // not from an activity.
            intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Falls back to the store page in a browser
            Logger3.DEFAULT.warn(
                "UpdateActionReceiver: Failure to load google play market: ${ex.message}",
                ex
            )
            // No package is set here, so any app that handles https links can open the listing.
            val intent = Intent.parseUri(
                "https://play.google.com/store/apps/details?id=io.mivezo.app",
                0
            )
            intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
