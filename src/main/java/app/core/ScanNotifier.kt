/*
 * Posts and removes one ongoing notification that opens the scan map screen when tapped.
 * showNotification first registers the "ScanForPointsService" channel, then builds the
 * notification through buildNotification and posts it under a fixed id. dismissNotification
 * cancels by that same id, so the two must keep the same number.
 */
package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import io.mivezo.app.R
import io.mivezo.app.scan.map.ScanForPointsMapActivity

class ScanNotifier(
    val context: Context
) {
    val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    fun buildNotification(
        title: String,
        text: String,
        alert: Boolean
    ): NotificationCompat.Builder {
        val intent = Intent(context, ScanForPointsMapActivity::class.java).apply {
            // If the map activity is already on top of its task, a tap reuses it rather than
            // stacking a second copy.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, each call updates the same pending intent
        // instead of creating a new one.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder =
            NotificationCompat.Builder(context, "ScanForPointsService").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(title)
                setContentText(text)
                setStyle(NotificationCompat.BigTextStyle().bigText(text))
                setNumber(2)
                setContentIntent(pendingIntent)
                setAutoCancel(false)
                // When alert is false, posting again under the same id updates the notification
                // silently; when true, each post may sound again.
                setOnlyAlertOnce(!alert)
                setOngoing(true)
            }
        return builder
    }

    fun createChannel(channelId: String, importance: Int?) {
        // Channels exist only from Android O; on older versions nothing is registered and
        // importance is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notifications_main_channel)
            val notificationChannel =
                NotificationChannel(channelId, channelName, importance ?: NotificationManager.IMPORTANCE_HIGH)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    @SuppressLint("MissingPermission")
    fun showNotification(
        title: String,
        text: String,
        alert: Boolean
    ) {

        createChannel(
            "ScanForPointsService",
            if (alert) NotificationManager.IMPORTANCE_MAX else NotificationManager.IMPORTANCE_DEFAULT
        )
        // Without POST_NOTIFICATIONS granted the method returns without showing anything; this
        // check is why the lint warning above is suppressed.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val notification = buildNotification(title, text, alert).build()
            notificationManager.notify(27882, notification)
        }
    }

    /** Removes the scanning notification. */
    fun dismissNotification() {
        notificationManager.cancel(27882)
    }
}
