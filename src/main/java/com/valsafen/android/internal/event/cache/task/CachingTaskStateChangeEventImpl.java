/*
 * Creates caching-task state change events from bridge JSON. Only the timestamp is taken from the
 * JSON, through Constants.getDate. The event holds just its type and that timestamp, and no state
 * value is read or stored.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class CachingTaskStateChangeEventImpl extends CachingTaskEventBase<CachingTaskStateChangeEvent> implements CachingTaskStateChangeEvent {

	public static final EventFactory<CachingTaskStateChangeEvent, CachingTask> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			// The cast throws ClassCastException when the dispatcher is not a CachingTask, so this
			// factory must only be paired with task targets.
			CachingTask task = (CachingTask) eventTarget;
			return new CachingTaskStateChangeEventImpl(eventType, Constants.getDate(eventJson));
		}
	};


	public CachingTaskStateChangeEventImpl(EventType<CachingTaskStateChangeEvent> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
