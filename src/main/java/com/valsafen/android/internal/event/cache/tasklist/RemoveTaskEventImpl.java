/*
 * Builds events announcing that a caching task was removed from a cache. Unlike the add case, the
 * factory only looks the task up in the cache by the id from the JSON's nested "task" object and
 * never creates one.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.RemoveTaskEvent;
import com.valsafen.android.internal.cache.CacheImpl;
import com.valsafen.android.internal.cache.CachingTaskHelper;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class RemoveTaskEventImpl extends CachingTaskListEventBase<RemoveTaskEvent> implements RemoveTaskEvent {

	public static final EventFactory<RemoveTaskEvent, CacheImpl> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			CacheImpl cache = (CacheImpl) eventTarget;
			// Whatever getTask returns is stored as is, including null when the lookup fails, so
			// getTask() on a remove event can return null.
			return new RemoveTaskEventImpl(eventType, Constants.getDate(eventJson), cache.getTask(CachingTaskHelper.getTaskId(new JsonObjectWrapper(eventJson).getNestedObject("task"))));
		}
	};

	public RemoveTaskEventImpl(EventType<RemoveTaskEvent> eventType, Date timeStamp, CachingTask task) {
		super(eventType, timeStamp, task);
	}
}
