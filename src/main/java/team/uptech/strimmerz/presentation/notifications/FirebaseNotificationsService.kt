/*
 * Builds a system notification from each incoming Firebase push message, and tapping it opens the
 * splash screen. When the message's data has a deeplink entry, that entry becomes the intent's
 * URI. Messages without a notification payload show nothing.
 */
package team.uptech.strimmerz.presentation.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity

class FirebaseNotificationsService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage != null) {
            val intent = Intent(this, SplashActivity::class.java)
            // With CLEAR_TOP, if the splash activity is already in the task, the activities above
            // it are closed and the intent goes to it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            remoteMessage.data["deeplink"]?.let { deeplink ->
                intent.data = Uri.parse(deeplink)
            }

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
            val channelId = getString(R.string.default_notification_channel_id)
            // The sound URI points at a raw resource bundled in this app's own package.
            val defaultSoundUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.airfare)

            remoteMessage.notification?.let { notification ->
                val notificationBuilder =
                    NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_status_bar)
                        .setContentTitle(notification.title ?: applicationContext.getString(R.string.app_name))
                        .setContentText(notification.body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // TODO: should this be a unique id?
                notificationManager.notify(0 , notificationBuilder.build())
            }
        }
    }
}
