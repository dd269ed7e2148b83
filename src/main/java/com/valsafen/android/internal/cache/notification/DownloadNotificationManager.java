package com.valsafen.android.internal.cache.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * On Android O and later, notifications need a channel. Before O, the compat manager is used
 * instead. Exactly one of the two managers is set.
 */
public class DownloadNotificationManager {

    /**
     * The channel used by this application to show notification.
     * NotificationChannel is a Android O requirement in order to display a Notification.
     */
    public static final String CHANNEL_ID = "valsafen_mediadownloader";
    public static final String CHANNEL_NAME = "Media downloader";
    public static final String CHANNEL_DESCRIPTION = "Downloads media to make it available for offline playback";

    public NotificationManager notificationManager;
    public NotificationManagerCompat notificationManagerCompat;

    /**
     * Create a new DownloadNotificationManager.
     * @param context according to the context (pre-Oreo and Oreo) a different notificationManager is needed.
     */
    public DownloadNotificationManager(Context context) {
        // Which branch runs here must match the branches in the show and cancel methods, since
        // each branch uses only the manager it set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManagerCompat = NotificationManagerCompat.from(context);
        } else {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the channel used by the application
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            // Creating a channel that already exists with the same id does no harm, so building
            // this manager several times is fine.
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Display a notification.
     * @param notificationId id associated with the notification
     * @param notification the notification to display
     */
    public void showNotification(int notificationId, Notification notification){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManagerCompat.notify(notificationId, notification);
        } else {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Remove a notification.
     *
     * @param notificationId id associated with the notification to remove
     */
    public void cancelNotification(int notificationId){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManagerCompat.cancel(notificationId);
        } else {
            notificationManager.cancel(notificationId);
        }
    }
}
