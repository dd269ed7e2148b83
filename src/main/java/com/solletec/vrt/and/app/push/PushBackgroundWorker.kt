/*
 * Finishes push notifications in the background. enqueueNotificationWork copies the FCM data map
 * into WorkManager input and schedules one-time work that needs a network connection. doWork
 * rebuilds the PushPayload and PushNotification from that input and builds the full notification
 * with an OkHttp client backed by a disk cache. It then reposts the result under the same id. A
 * failed build returns retry under a 30-second exponential backoff, while unparseable data, no
 * remaining work, or a notification the user already removed ends the job with success.
 */
package com.solletec.vrt.and.app.push

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

class PushBackgroundWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    private val imageClient = run {
        // Each worker instance gets its own client with a 4 * 1024 * 1024 = 4,194,304-byte disk
        // cache in the app cache directory, while the connection pool is the one lazily created in
        // the companion and shared by all instances.
        val cache = Cache(File(applicationContext.cacheDir, "http_image_cache"), 4 * 1024 * 1024)
        OkHttpClient().newBuilder()
            .connectionPool(cacheClient)
            .cache(cache).build()
    }

    override suspend fun doWork(): Result {
        // A missing notificationId reads as 0.
        val notificationId = inputData.getInt("notificationId", 0)
        val message = inputData.getString("message")
        val jobId = inputData.getString("jobId")
        val type = inputData.getString("type")
        val data = inputData.getString("data")
        val extra = inputData.keyValueMap

        // Input that no longer parses ends with success, since a retry would parse the same input
        // again.
        val pushData = PushPayload(type, message, jobId, data, extra).toPushData() ?: return Result.success()

        val notification = PushNotification.create(appContext, notificationId, message, pushData, jobId)

        if (!notification.needsBackgroundWork()) {
            return Result.success()
        }

        // Any exception during the build is logged and turned into null, which returns retry so
        // WorkManager runs the job again after backoff.
        val full = withContext(Dispatchers.IO) {
            try {
                notification.buildFullNotification(imageClient)
            } catch (e: Exception) {
                Log.w("PUSHWORKER", "Failed to build full notification", e)
                null
            }
        } ?: return Result.retry()

        // Only replace the notification while it is still shown.
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Checks the app's currently shown notifications for this id, so a notification the user
        // dismissed in the meantime is not brought back by the full version.
        val displayed = notificationManager.activeNotifications.any { it.id == notification.id }
        if (!displayed) {
            return Result.success()
        }

        notificationManager.notify(notification.id, full)
        return Result.success()
    }

    companion object {
        fun enqueueNotificationWork(context: Context, notificationId: Int, data: Map<String, String>) {
            val workManager = WorkManager.getInstance(context)
            // The named keys are put first and then every map entry, so a map entry with the same
            // name overwrites a named value, and doWork's keyValueMap also holds notificationId.
            val request = OneTimeWorkRequest.Builder(PushBackgroundWorker::class.java)
                .setInputData(Data.Builder()
                    .put("notificationId", notificationId)
                    .put("message", data["message"])
                    .put("jobId", data["jobId"])
                    .put("type", data["type"])
                    .put("data", data["data"])
                    .apply {
                        data.forEach {
                            put( it.key, it.value)
                        }
                    }
                    .build()).setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build()


            workManager.enqueue(request)
        }

        /**
         * The pool is created on first access and then reused by every later worker's client.
         */
        private val cacheClientLazy: Lazy<ConnectionPool> = lazy { ConnectionPool() }

        private val cacheClient: ConnectionPool
            get() = cacheClientLazy.value
    }
}
