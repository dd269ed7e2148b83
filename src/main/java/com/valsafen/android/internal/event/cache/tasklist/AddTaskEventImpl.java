/*
 * Builds events announcing that a caching task was added to a cache. The factory looks the task up
 * by the id found in the JSON's nested "task" object. If the cache does not know that task yet, it
 * creates one from the same JSON. The event therefore carries either the existing task or the
 * newly created one.
 */
package com.valsafen.android.internal.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.AddTaskEvent;
import com.valsafen.android.internal.cache.CacheImpl;
import com.valsafen.android.internal.cache.CachingTaskHelper;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AddTaskEventImpl extends CachingTaskListEventBase<AddTaskEvent> implements AddTaskEvent {

	public static final EventFactory<AddTaskEvent, CacheImpl> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			CacheImpl cache = (CacheImpl) eventTarget;
			// getTaskId reads the id from the nested task object, and a null result from getTask
			// is handled below by creating the task.
			CachingTaskImpl task = cache.getTask(CachingTaskHelper.getTaskId(new JsonObjectWrapper(eventJson).getNestedObject("task")));
			if (task == null) {
				// The nested task JSON is wrapped again here, and the cache is passed both as the
				// owner and as the source of the player event dispatcher.
				task = CachingTaskHelper.createTask(bridge, new JsonObjectWrapper(eventJson).getNestedObject("task"), cache.getPlayerEventDispatcher(), cache);
			}
			return new AddTaskEventImpl(eventType, Constants.getDate(eventJson), task);
		}
	};

	public AddTaskEventImpl(EventType<AddTaskEvent> eventType, Date timeStamp, CachingTask task) {
		super(eventType, timeStamp, task);
	}
}
