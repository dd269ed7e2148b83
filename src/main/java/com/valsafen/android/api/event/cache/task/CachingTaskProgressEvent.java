/*
 * Caching task progress event, which declares only its own type as E.
 */
package com.valsafen.android.api.event.cache.task;

public interface CachingTaskProgressEvent extends CachingTaskEvent<CachingTaskProgressEvent> {

}
