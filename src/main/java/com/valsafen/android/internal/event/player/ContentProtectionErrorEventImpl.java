/*
 * Turns a content protection failure reported as JSON into an event that offers both a structured
 * ContentProtectionException and older string and number accessors. FACTORY reads the optional
 * error text and deserializes the nested errorObject with GsonHelper. Four of the deprecated
 * getters then forward to that exception object, so they all depend on it being non-null.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionErrorEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ContentProtectionErrorEventImpl extends PlayerEventBase<ContentProtectionErrorEvent> implements ContentProtectionErrorEvent {

    public final ContentProtectionException error;
    /**
     * Raw error text from the payload, or null when the payload has no error key.
     */
    public final String errorString;

    public ContentProtectionErrorEventImpl(EventType<ContentProtectionErrorEvent> eventType, Date timestamp, ContentProtectionException error, String errorString) {
        super(eventType, timestamp);
        this.error = error;
        this.errorString = errorString;
    }

    @Override
    public ContentProtectionException getErrorObject() {
        return error;
    }

    @Override
    @Deprecated
    public String getError() {
        return errorString;
    }

    @Override
    @Deprecated
    public String getLicenseAcquisitionURL() {
        return error.getUrl();
    }

    @Override
    @Deprecated
    public int getStatus() {
        return error.getStatus();
    }

    @Override
    @Deprecated
    public String getStatusText() {
        return error.getStatusText();
    }

    @Override
    @Deprecated
    public String getLicenseAcquisitionMessage() {
        return error.getMessage();
    }

    /**
     * Always returns null, because nothing in the parsed payload is read for a track type.
     */
    @Override
    @Deprecated
    public String getMediaTrackType() {
        return null;
    }

    public static final PlayerEventFactory<ContentProtectionErrorEvent> FACTORY = new PlayerEventFactory<ContentProtectionErrorEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            // has() is checked first, so a missing key yields null instead of going through
            // getString.
            String errorString = jsonObject.has("error") ? jsonObject.getString("error") : null;

            // The nested errorObject is turned back into JSON text and handed to GsonHelper to
            // build the ContentProtectionException.
            ContentProtectionException error = GsonHelper.fromJson(jsonObject.getNestedObject("errorObject").toString(), ContentProtectionException.class);
            return new ContentProtectionErrorEventImpl(eventType,
                    Constants.parseDate(json),
                    error,
                    errorString
            );
        }
    };

}
