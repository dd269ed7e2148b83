package com.valsafen.android.internal.cache.notification;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import com.valsafen.android.R;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskStatus;

import androidx.core.app.NotificationCompat;

/**
 * Helper class for displaying notifications for cache operations.
 */
public class DownloadNotificationHelper {

    
    /**
     * First id handed out when no id has been stored yet.
     */
    public static final int NOTIFICATION_ID_INITIALIZER = 555;
    public static final String NEXT_NOTIFICATION_ID_KEY = "nextNotificationId";
    public static final String PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX = "progressNotificationTimestamp";
    public Context context;
    public DownloadNotificationManager notificationManager;
    public SharedPreferences sharedPref;

    public DownloadNotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = new DownloadNotificationManager(context);

        sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.cache_pref_key), Context.MODE_PRIVATE);
    }

    /**
     * Allocates a new notification identifier that is unique for this installation.
     * Every time this method is called, the increment of 1 ensures this number is unique.
     * Every time the app is installed, the identifier starts again from INITIALIZER because the
     * value is stored in the shared preferences.
     *
     * @return the allocated notification identifier.
     */
    public synchronized int allocateNotificationId() {
        // The read and the increment are inside one synchronized method, so two callers on the
        // same helper never get the same id. The write uses apply, which is asynchronous.
        int nextNotificationId = sharedPref.getInt(NEXT_NOTIFICATION_ID_KEY, NOTIFICATION_ID_INITIALIZER);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(NEXT_NOTIFICATION_ID_KEY, nextNotificationId + 1);
        editor.apply();

        return nextNotificationId;
    }

    /**
     * Cancel the status notification associated with the CachingTask.
     *
     * @param cachingTask the entity for which the notification will be cancelled.
     */
    public void cancelStatusNotification(CachingTask cachingTask) {
        notificationManager.cancelNotification(cachingTask.getStatusNotificationId());
    }

    /**
     * Get an up-to-date progress notification for the given CachingTask.
     *
     * @param cachingTask the CachingTask.
     * @return a progress notification.
     */
    public Notification buildProgressNotification(CachingTask cachingTask){
        // A fraction cached of 0.456 gives 46 (percent).
        int progress = (int)Math.round(cachingTask.getPercentageCached()*100);
        // The first time a progress notification is built, the timestamp is stored under a key per
        // progress id. Later builds reuse it, so the notification's time stays fixed.
        long timestamp = sharedPref.getLong(PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX+cachingTask.getProgressNotificationId(), -1);
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX+cachingTask.getProgressNotificationId(), timestamp);
            editor.apply();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownloadNotificationManager.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_cloud_download)
                .setContentTitle("Downloading video")
                .setContentText(""+progress+"%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(timestamp);
        return builder.build();
    }

    /**
     * Show the progress notification for a given CachingTask.
     * This function can be called overtime, the advantage of this notification always has the
     * same identifier and just updates a notification already displayed, if any.
     *
     * @param cachingTask the CachingTask.
     */
    public void showProgressNotification(CachingTask cachingTask){
        Notification notification = buildProgressNotification(cachingTask);
        notificationManager.showNotification(cachingTask.getProgressNotificationId(), notification);
    }

    /**
     * Show the status notification for a given CachingTask.
     * The identifier of this notification is always the same, the function just updates a
     * notification already displayed.
     *
     @param cachingTask the entity which status is illustrated by the status notification.
     */
    public void showStatusNotification(CachingTask cachingTask) {
        // A loading task keeps its progress notification, and no status notification is shown.
        if (cachingTask.getStatus() == CachingTaskStatus.LOADING) return; // Special case: no status change

        // Different icon based on the status
        int smallIconResource = cachingTask.getStatus() == CachingTaskStatus.ERROR ?
                R.drawable.ic_stat_error : R.drawable.ic_stat_cloud_done;

        // Status text by position of the status
        String statusText;
        // The text depends on the enum's ordinal positions, so reordering CachingTaskStatus
        // changes the text. Ordinal 1 and unlisted values give an empty text, shown as "Download
        // ".
        switch (cachingTask.getStatus().ordinal()) {
            case 0:
                statusText = "paused";
                break;
            case 2:
                statusText = "finished";
                break;
            case 3:
                statusText = "failed";
                break;
            case 4:
                statusText = "stopped";
                break;
            default:
                statusText = "";
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownloadNotificationManager.CHANNEL_ID)
                .setSmallIcon(smallIconResource)
                .setContentTitle("Download " + statusText)
                .setOngoing(false);

        Notification notification = builder.build();
        notificationManager.showNotification(cachingTask.getStatusNotificationId(), notification);
    }

    /**
     * Cancel the progress notification for a given CachingTask.
     *
     * @param cachingTask the entity for which the progress notification will be cancelled.
     */
    public void cancelProgressNotification(CachingTask cachingTask) {
        notificationManager.cancelNotification(cachingTask.getProgressNotificationId());
    }
}
