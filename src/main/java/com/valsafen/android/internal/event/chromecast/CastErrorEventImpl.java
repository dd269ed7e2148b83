/*
 * Turns an error reported over the JavaScript bridge for a Chromecast target into a
 * CastErrorEvent. The factory reads the nested "error" object. It maps the object's "errorCode"
 * string to an ErrorCode constant and its "description" to text, then stores both in a CastError
 * on the event.
 */
package com.valsafen.android.internal.event.chromecast;

import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.ErrorCode;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.internal.cast.chromecast2.ChromecastImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class CastErrorEventImpl extends ChromecastEventBase<CastErrorEvent> implements CastErrorEvent {

	public static final EventFactory<CastErrorEvent, ChromecastImpl> FACTORY = new EventFactory() {
		@Override
		public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
			ChromecastImpl chromecast = (ChromecastImpl) eventTarget;
			Date timeStamp = Constants.getDate(eventJson);
			JSONObject error = new JsonObjectWrapper(eventJson).getNestedObject("error");
			JsonObjectWrapper errorObj = new JsonObjectWrapper(error);

			// Stays null when the code string matches no ErrorCode constant exactly. valueOf is
			// case-sensitive and throws IllegalArgumentException, so a lowercase spelling of a
			// constant's name also yields null. The event is still built in that case.
			ErrorCode errorCode = null;
			try {
				errorCode = ErrorCode.valueOf(errorObj.getString("errorCode"));
			} catch (IllegalArgumentException e) {
				// ignore
			}
			// optString yields an empty string rather than null when the description key is
			// absent.
			String description = errorObj.getJsonObject().optString("description");
			CastError castError = new CastError(errorCode, description);
			return new CastErrorEventImpl(eventType, timeStamp, castError);
		}
	};
	public final CastError error;

	public CastErrorEventImpl(EventType<CastErrorEvent> eventType, Date timeStamp, CastError error) {
		super(eventType, timeStamp);
		this.error = error;
	}

	@Override
	public CastError getError() {
		return this.error;
	}
}
