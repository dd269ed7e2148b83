/*
 * Reports a successful content protection step for one media track. FACTORY pulls the timestamp
 * and the mediaTrackType string out of the JSON payload and stores them in an immutable event
 * under the event type it was given.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionSuccessEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class ContentProtectionSuccessEventImpl extends PlayerEventBase<ContentProtectionSuccessEvent> implements ContentProtectionSuccessEvent {

    /**
     * Track type string exactly as the payload's mediaTrackType field supplies it, with no mapping
     * to constants.
     */
    public final String mediaTrackType;

    public ContentProtectionSuccessEventImpl(EventType<ContentProtectionSuccessEvent> eventType, Date timestamp, String mediaTrackType) {
        super(eventType, timestamp);
        this.mediaTrackType = mediaTrackType;
    }

    @Override
    public String getMediaTrackType() {
        return mediaTrackType;
    }

    public static final PlayerEventFactory<ContentProtectionSuccessEvent> FACTORY = new PlayerEventFactory<ContentProtectionSuccessEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // The dispatcher must be a PlayerImpl or null, or this cast throws ClassCastException
            // before any field is read.
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            return new ContentProtectionSuccessEventImpl(eventType,
                    Constants.parseDate(json),
                    jsonObject.getString("mediaTrackType")
            );
        }
    };

}
