/*
 * Player event reporting that a segment was not found. It records the segment's start time, an
 * error message and a retry count alongside the timestamp. FACTORY reads these values from the
 * JSON keys segmentStartTime, error and retryCount through JsonObjectWrapper, with the timestamp
 * taken from Constants.parseDate.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SegmentNotFoundEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerSegmentNotFoundEvent extends PlayerEventBase<SegmentNotFoundEvent> implements SegmentNotFoundEvent {

    public static final PlayerEventFactory<SegmentNotFoundEvent> FACTORY = new PlayerEventFactory<SegmentNotFoundEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScriptBridge, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl p = (PlayerImpl) dispatcher;
            JsonObjectWrapper j = new JsonObjectWrapper(json);
            // Unlike the seek and resize events, this event does not fix its type: it passes on
            // the factory's type argument, so the resulting event reports whatever type the caller
            // supplied.
            return new PlayerSegmentNotFoundEvent(type, Constants.parseDate(json), j.getDouble("segmentStartTime"), j.getString("error"), j.getInt("retryCount"));
        }
    };

    public final double segmentStartTime;
    public final String error;
    public final int retryCount;

    public PlayerSegmentNotFoundEvent(EventType<SegmentNotFoundEvent> type, Date timeStamp, double segmentStartTime, String error, int retryCount) {
        // The supplied type becomes the event type held by the base class.
        super(type, timeStamp);
        this.segmentStartTime = segmentStartTime;
        this.error = error;
        this.retryCount = retryCount;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public double getSegmentStartTime() {
        return segmentStartTime;
    }
}
