/*
 * Represents an encrypted-media notification relayed from the JavaScript bridge, holding the
 * playback position, the initialisation data and its type. FACTORY reads currentTime as a double
 * and initDataType and initData as strings through JsonObjectWrapper, takes the timestamp from
 * Constants.parseDate, and keeps the eventType it is given. The getters return those values
 * unchanged.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.MediaEncryptedEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerMediaEncryptedEvent extends PlayerEventBase<MediaEncryptedEvent> implements MediaEncryptedEvent {

    public final double currentTime;
    public final String initDataType;
    /**
     * Kept as the string read from the payload; this class does not decode or interpret it.
     */
    public final String initData;

    public PlayerMediaEncryptedEvent(final EventType<MediaEncryptedEvent> eventType, final Date timeStamp, final double currentTime, final String initDataType, final String initData) {
        super(eventType, timeStamp);
        this.currentTime = currentTime;
        this.initDataType = initDataType;
        this.initData = initData;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public String getInitData() {
        return initData;
    }

    @Override
    public String getInitDataType() {
        return initDataType;
    }

    public static final PlayerEventFactory<MediaEncryptedEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The constructor order is currentTime, initDataType, initData, so swapping the two
            // string reads would still compile but would mix up the fields.
            return new PlayerMediaEncryptedEvent(eventType, Constants.parseDate(json), eventJson.getDouble("currentTime"),
                                                 eventJson.getString("initDataType"), eventJson.getString("initData"));
        }
    };

}
