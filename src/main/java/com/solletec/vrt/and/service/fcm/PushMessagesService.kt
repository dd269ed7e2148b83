/*
 * Handles incoming Firebase data messages: it parses the JSON "data" field into a PayloadData,
 * reports its arrival to a call-home URL, and posts a notification. The notification goes out in
 * two passes under the same id. The first uses a blurred, upscaled base64 thumbnail; if a full
 * image downloads, a second pass replaces it. The cached OkHttp client is built in onCreate and
 * closed in onDestroy, so tracking and image download depend on onCreate having run first.
 * Settings and the JSON parser are read from the application's DI component on each access.
 */
package com.solletec.vrt.and.service.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.di.AppComponent
import app.notification.NotificationChannels
import app.push.job.PushJobs
import app.base.shared.core.util.blurBitmap
import app.base.shared.core.util.decodeBase64Bitmap
import app.base.shared.core.util.downloadBitmap
import app.json.JsonParser
import app.version.update.PushSettings
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.model.fcm.PayloadData
import com.solletec.vrt.and.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParseException
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class PushMessagesService : FirebaseMessagingService() {

    companion object {
        /**
         * Replaces the "width640" path part of image URLs so the rich-push resolution is requested
         * instead.
         */
        private const val imageResolution = "native_mobile_rich_push_android"
    }

    /**
     * Lazy, so the channel sound URI is resolved at most once, and only when a pre-O notification
     * with sound is built.
     */
    private val cacheUri: Uri by lazy {
        NotificationChannels.getNotificationSoundUri(applicationContext)
    }

    /**
     * Both are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageCache: Cache
    private lateinit var okHttpClient: OkHttpClient

    /**
     * A single shared callback serves every arrival request, and it discards each result.
     */
    private val callback = PushCallback()

    /**
     * Nothing is sent when the payload has no timestamp. The final path is the call-home base plus
     * "sporza/push/arrived/article/article/<id or "missing">/<timestamp>".
     */
    private fun sendArrivedTracking(data: PayloadData) {
        if (data.timestamp != null) {
            val request = Request.Builder()
                .url(
                    (getString(getSettings().apiEnvironment.callHomeUrlRes) + "sporza/push/arrived/")
                        .toHttpUrl()
                        .newBuilder()
                        .addPathSegment("article")
                        .addPathSegment("article")
                        .addPathSegment(data.id ?: "missing")
                        .addPathSegment(data.timestamp.toString())
                        .build()
                )
                .addHeader("User-Agent", "Sporza Android/21.06.02 $deviceModel $osVersion")
                .addHeader("Accept", "application/json")
                .build()
            // Enqueued asynchronously, so message handling never waits on the tracking call.
            okHttpClient.newCall(request).enqueue(callback)
        }
    }

    private fun createContentIntent(url: String?): PendingIntent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        if (url != null) {
            intent.putExtra("MainActivity.ARTICLE_URL", url)
        }
        // The request code is the current millisecond time truncated to Int, so consecutive
        // notifications get distinct PendingIntents and FLAG_UPDATE_CURRENT does not overwrite
        // another notification's article URL.
        return PendingIntent.getActivity(
            applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun normalizeImageUrl(url: String?): String? {
        return if (url == null) {
            null
        } else if (url.startsWith("https")) {
            url.replace("width640", imageResolution)
        } else {
            ("https:" + url).replace("width640", imageResolution)
        }
    }

    private val osVersion: String
        get() = "Android/${Build.VERSION.RELEASE}"

    private val appComponent: AppComponent
        get() = (application as App).di

    private val deviceModel: String
        get() = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL

    private suspend fun getNotificationBuilderWithImages(
        context: Context,
        notificationData: PayloadData,
        messageBody: String,
        builder: NotificationCompat.Builder
    ): NotificationCompat.Builder? {
        // Downloads on the IO dispatcher through the cached client; a null bitmap makes this
        // return null, so the caller skips the second notify.
        val bitmap = withContext(Dispatchers.IO) {
            downloadBitmap(
                url = normalizeImageUrl(notificationData.image),
                okHttpClient = okHttpClient
            )
        }

        return if (bitmap != null) {
            // Mutates and returns the same builder that the first notification was built from.
            builder.setCustomBigContentView(buildRemoteViews(context, messageBody, bitmap, notificationData.tag))
            builder
        } else {
            null
        }
    }

    private fun buildRemoteViews(
        context: Context,
        title: String?,
        bitmap: Bitmap?,
        tag: String?
    ): RemoteViews {
        // A missing tag hides the pill with INVISIBLE, which keeps its layout space, rather than
        // GONE.
        val view = RemoteViews(context.packageName, R.layout.notif_article_full)
        view.setImageViewBitmap(R.id.notification_background_image, bitmap)

        if (tag != null) {
            view.setTextViewText(R.id.notification_pill, tag)
        } else {
            view.setViewVisibility(R.id.notification_pill, View.INVISIBLE)
        }

        view.setTextViewText(R.id.notification_text, title)

        return view
    }

    private fun addNotificationImage(
        context: Context,
        notificationData: PayloadData,
        messageBody: String,
        builder: NotificationCompat.Builder
    ): NotificationCompat.Builder {
        val image = notificationData.imageBase64
        // A null or undecodable image leaves the bitmap null, and the big view is then built
        // without a background picture.
        var bitmap = if (image != null) decodeBase64Bitmap(image) else null

        if (bitmap != null) {
            // The thumbnail is enlarged fivefold, for example from 40x30 to 200x150, and then
            // blurred with radius 10.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 5, bitmap.height * 5, true)
            bitmap = bitmap.blurBitmap(10)
        }

        builder.setCustomBigContentView(buildRemoteViews(context, messageBody, bitmap, notificationData.tag))
        return builder
    }

    private fun getSettings(): PushSettings {
        val component = appComponent
        return component.sharedPrefs
    }

    private fun sendNotification(messageBody: String, notificationData: PayloadData) {
        Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Both notify calls share this id, so the image version replaces the text version instead
        // of adding a second notification.
        val requestId = System.currentTimeMillis().toInt()

        // For example, tag "Voetbal" gives "VOETBAL: ". The message "Voetbal: Goal" matches
        // case-insensitively, so its first 9 characters are dropped, leaving "Goal".
        val tag = notificationData.tag?.uppercase(Locale("nl-BE"))?.plus(": ")

        // Strip the tag prefix from the message when it is already shown separately
        val str = if (tag == null) {
            messageBody
        } else if (messageBody
                .uppercase(Locale("nl-BE"))
                .startsWith(tag)
        ) {
            messageBody.drop(tag.length)
        } else {
            messageBody
        }

        val builder = NotificationCompat.Builder(this, "GENERAL_NEW")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationData.tag ?: getString(R.string.app_name))
            .setContentText(str)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(str))
            .setContentIntent(createContentIntent(notificationData.articleUrl))

        // Before Android O there are no channels, so sound and vibration are set on each
        // notification. 6 is DEFAULT_LIGHTS plus DEFAULT_VIBRATE, and 4 is lights only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (getSettings().isSoundEnabled()) {
                builder.setSound(cacheUri)
            }
            builder.setDefaults(if (getSettings().isVibrateEnabled()) 6 else 4)
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // Blocks the calling thread until the thumbnail notification is posted and the full image
        // download finishes or fails.
        runBlocking {
            addNotificationImage(applicationContext, notificationData, str, builder)
            notificationManager.notify(requestId, builder.build())

            val imgNotification = getNotificationBuilderWithImages(
                applicationContext,
                notificationData,
                str,
                builder
            )

            if (imgNotification != null) {
                notificationManager.notify(requestId, imgNotification.build())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 4 * 1024 * 1024 = 4,194,304 bytes of disk cache for downloaded images.
        val cacheSize = (4 * 1024 * 1024).toLong() // 4 MB;
        val httpCacheDirectory = File(applicationContext.cacheDir, "http_image_cache")
        imageCache = Cache(httpCacheDirectory, cacheSize)
        okHttpClient = OkHttpClient().newBuilder()
            .cache(imageCache)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageCache.close()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // While no groups are enabled, messages are dropped without tracking or a notification.
        if (getSettings().hasEnabledGroups) {
            val message: String? = remoteMessage.data["message"]
            val dataJson: String? = remoteMessage.data["data"]
            // data is null when the "data" key is absent or its JSON cannot be parsed.
            val data: PayloadData? = if (dataJson != null) try {
                jsonMapper.fromJsonString<PayloadData>(
                    dataJson,
                    PayloadData::class.java
                )
            } catch (e: JsonParseException) {
                null // bad JSON is ignored: no tracking and no notification
            } else null

            // Arrival is tracked even if the message text is missing and no notification is shown.
            if (data != null) {
                sendArrivedTracking(data)
            }

            if (message != null && data != null) {
                sendNotification(message, data)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A new token resets the stored token and reschedules the push jobs.
        PushJobs.rescheduleJobs(getSettings(), applicationContext, resetToken = true)
    }

    private val jsonMapper: JsonParser
        get() {
            return appComponent.jsonParser
        }
}
