/*
 * Task-list event for a removed task; getTask comes from CachingTaskListEvent.
 */
package com.valsafen.android.api.event.cache.tasklist;

public interface RemoveTaskEvent extends CachingTaskListEvent<RemoveTaskEvent> {

}
