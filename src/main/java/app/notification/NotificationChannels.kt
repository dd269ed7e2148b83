/*
 * Sets up the app's single default notification channel on Android 8.0 and later, with the bundled
 * sound, vibration and a light color. It removes an older channel first, then creates the current
 * one only if the system does not already have it.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.solletec.vrt.and.R

/**
 * Handles the notification channel of the app.
 */
object NotificationChannels {

    /**
     * Channel id. Changing it creates a separate channel with fresh settings rather than updating
     * this one.
     */
    private const val NOTIFICATION_DEFAULT = "GENERAL_NEW"

    fun createNotificationChannel(context: Context) {
        // Notification channels only exist from API 26 (O). On older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Removes the channel registered under the id "General", so users are left with only
            // the current channel.
            notificationManager.deleteNotificationChannel("General")

            val existingChannel = notificationManager.getNotificationChannel(NOTIFICATION_DEFAULT)

            // The settings below are applied only when the channel is first created, so a channel
            // that already exists is left as it is.
            if (existingChannel == null) {
                val channel =
                    NotificationChannel(
                        NOTIFICATION_DEFAULT,
                        context.getString(R.string.notification_channel_name),
                        importance
                    )

                val att = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // Set default sound
                channel.setSound(
                    getNotificationSoundUri(context),
                    att
                )
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.lightColor = context.getColor(R.color.sporza_green)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    fun getNotificationSoundUri(context: Context): Uri {
        // Points at the raw resource named sporza_notification inside this app's own package.
        return Uri.parse("android.resource://${context.packageName}/raw/sporza_notification")
    }
}
