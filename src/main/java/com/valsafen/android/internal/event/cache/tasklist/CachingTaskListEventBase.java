/*
 * Abstract base for task-list events that carry the caching task added to or removed from a list.
 * The task is exposed both through the public final field and through getTask.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class CachingTaskListEventBase<E extends CachingTaskListEvent<E>> extends EventImpl<E> implements CachingTaskListEvent<E> {

	public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.cachingtasklist_Event_processor";

	/**
	 * Set once in the constructor; it can be null when the creating factory found no task.
	 */
	public final CachingTask task;

	public CachingTaskListEventBase(EventType<E> eventType, Date timeStamp, CachingTask task) {
		super(eventType, timeStamp);
		this.task = task;
	}

	@Override
	public CachingTask getTask() {
		return task;
	}
}
