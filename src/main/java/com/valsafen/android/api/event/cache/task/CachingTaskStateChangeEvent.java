/*
 * Caching task state change event, which declares only its own type as E.
 */
package com.valsafen.android.api.event.cache.task;

public interface CachingTaskStateChangeEvent extends CachingTaskEvent<CachingTaskStateChangeEvent> {

}
