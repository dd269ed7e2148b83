/*
 * Tracks one caching job. Listeners receive CachingTaskEvents, while the percentage and the status
 * can be polled. Two ids identify its progress and status notifications.
 */
package com.valsafen.android.api.cache;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;

/**
 * One source being stored in the offline cache.
 */
public interface CachingTask extends EventDispatcher<CachingTaskEvent> {
    double getPercentageCached();
    CachingTaskStatus getStatus();
    int getProgressNotificationId();
    int getStatusNotificationId();
}
