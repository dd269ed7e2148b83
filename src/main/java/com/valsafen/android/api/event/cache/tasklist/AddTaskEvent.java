/*
 * Task-list event for an added task; getTask comes from CachingTaskListEvent.
 */
package com.valsafen.android.api.event.cache.tasklist;

public interface AddTaskEvent extends CachingTaskListEvent<AddTaskEvent> {

}
