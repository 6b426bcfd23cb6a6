package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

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
        silent: Boolean
    ): NotificationBuilder {
        val intent = Intent(context, ScanForPointsMapActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE is required for pending intents from Android 12 on. Request code 0 means
        // later calls update the same intent.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder =
            NotificationBuilder(context, "ScanForPointsService").apply {
                notification.icon = R.drawable.ic_notification
                setContentTitle(title)
                // The collapsed line shows shortened text, and the expanded style below carries
                // the full text.
                setContentText(NotificationBuilder.limitText(text))
                setStyle(
                    NotificationBuilder.TextStyle().apply {
                        setText(text)
                    }
                )
                number = 2
                contentIntent = pendingIntent
                setFlag(NotificationCompat.FLAG_AUTO_CANCEL, false)
                setFlag(NotificationCompat.FLAG_ONLY_ALERT_ONCE, !silent)
                // Ongoing and not auto-cancelled, so tapping or swiping does not dismiss it.
                setFlag(NotificationCompat.FLAG_ONGOING_EVENT, true)
            }
        return builder
    }

    fun createChannel(channelId: String, importance: Int?) {
        // Channels exist only from Android 8.0, so older versions skip this.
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
        silent: Boolean
    ) {

        createChannel(
            "ScanForPointsService",
            if (silent) NotificationManager.IMPORTANCE_MAX else NotificationManager.IMPORTANCE_DEFAULT
        )
        // Without the notification permission the call does nothing and reports nothing.
        if (isPermissionGranted(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            val notification = buildNotification(title, text, silent).build()
            // The fixed id makes each call replace the previous notification instead of adding
            // another.
            notificationManager.notify(27882, notification)
        }
    }
}
