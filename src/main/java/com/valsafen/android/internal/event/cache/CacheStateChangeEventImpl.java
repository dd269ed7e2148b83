/*
 * Builds cache state change events from JSON that arrives over the JavaScript bridge. The static
 * factory takes the event type it is given and the timestamp that Constants.getDate pulls from the
 * event JSON. The resulting event holds nothing beyond what CacheEventBase and EventImpl keep.
 */
package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheStateChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class CacheStateChangeEventImpl extends CacheEventBase<CacheStateChangeEvent> implements CacheStateChangeEvent {

	/**
	 * Dotted JavaScript function name for processing this event, in the form the event type
	 * constructors accept as their jsEventProcessorFunc argument.
	 */
	public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.cache_StateChangeEvent_processor";

	public static final EventFactory<CacheStateChangeEvent, Cache> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			// The cast throws ClassCastException when the dispatcher is not a Cache, so this
			// factory only fits cache targets.
			Cache cache = (Cache) eventTarget;
			return new CacheStateChangeEventImpl(eventType, Constants.getDate(eventJson));
		}
	};

	public CacheStateChangeEventImpl(EventType<CacheStateChangeEvent> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
