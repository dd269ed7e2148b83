/*
 * Receives Firebase data messages and shows them as notifications. Each message is parsed into a
 * PushPayload and PushData and built into a PushNotification. It is checked against
 * NotificationStore suppression, posted, and then tracked. When the notification needs extra work,
 * the raw data map goes to PushBackgroundWorker, which may later replace it under the same id. An
 * early return (notifications disabled, unparseable data, suppressed key) skips display,
 * background work and tracking alike.
 */
package com.solletec.vrt.and.app

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import be.zaltator.eba.schemas.ContentBrand
import be.zaltator.eba.schemas.Page
import be.zaltator.eba.schemas.Push
import be.zaltator.eba.schemas.TouchPointBrand
import com.solletec.vrt.and.app.push.NotificationKey
import com.solletec.vrt.and.app.push.PushBackgroundWorker
import com.solletec.vrt.and.app.push.PushData
import com.solletec.vrt.and.app.push.PushNotification
import com.solletec.vrt.and.app.push.PushPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationStore

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class PushMessagesService : FirebaseMessagingService() {
    fun trackPush(data: PushData, jobId: String?) {
        val id = data.id
        // Tracking needs both a content id and a job id, and without either the push is simply not
        // tracked.
        if (id == null || jobId == null) {
            return
        }

        val app = applicationContext as? App
        // Nothing is tracked when the application object is not an App or has no tracker.
        val tracker = app?.tracker ?: return

        tracker.track(Push(jobId),
            Page(
                url = data.page ?: data.url ?: "",
                contentId = data.id,
                channelId = data.url,
                contentBrand = ContentBrand.sporza,
                touchpointBrand = TouchPointBrand.sporza,
            )
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            return
        }

        val payload = PushPayload.fromMap(remoteMessage.data)
        val pushData = payload.toPushData() ?: return
        // Without a stableId, the current time in milliseconds is narrowed to Int, which keeps
        // only its low 32 bits, so unrelated pushes get distinct ids and don't overwrite each
        // other.
        val notificationId = pushData.stableId ?: System.currentTimeMillis().toInt()

        val notification = PushNotification.create(applicationContext, notificationId, payload.message, pushData, payload.jobId)

        val notificationStore = NotificationStore(applicationContext)
        // The notification is already built at this point, but a suppressed key is never posted,
        // enqueued or tracked.
        if (notificationStore.isSuppressed(NotificationKey.from(pushData))) {
            return
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.notify(notification.id, notification.notification)

        if (notification.needsBackgroundWork()) {
            // The same notificationId is passed on so the worker replaces this exact notification
            // rather than adding a second one.
            PushBackgroundWorker.enqueueNotificationWork(applicationContext, notificationId, remoteMessage.data)
        }

        trackPush(pushData, payload.jobId)
    }
}
