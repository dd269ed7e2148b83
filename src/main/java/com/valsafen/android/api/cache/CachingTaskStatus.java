/*
 * States a caching task reports; the declaration order fixes each ordinal.
 */
package com.valsafen.android.api.cache;

/**
 * Status of a caching task. DownloadNotificationHelper reads ordinal(): keep this order.
 */
public enum CachingTaskStatus {
    IDLE,
    LOADING,
    DONE,
    ERROR,
    EVICTED
}
