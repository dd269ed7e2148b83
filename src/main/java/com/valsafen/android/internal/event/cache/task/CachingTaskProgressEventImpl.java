/*
 * Creates caching-task progress events from bridge JSON. The factory takes the event type handed
 * in and the timestamp that Constants.getDate extracts from the JSON. It builds an event holding
 * nothing else, and no progress figures are read from the JSON.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class CachingTaskProgressEventImpl extends CachingTaskEventBase<CachingTaskProgressEvent> implements CachingTaskProgressEvent {

	public static final EventFactory<CachingTaskProgressEvent, CachingTask> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			// The cast throws ClassCastException when the dispatcher is not a CachingTask, so the
			// factory only fits task targets.
			CachingTask task = (CachingTask) eventTarget;
			return new CachingTaskProgressEventImpl(eventType, Constants.getDate(eventJson));
		}
	};

	public CachingTaskProgressEventImpl(EventType<CachingTaskProgressEvent> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
