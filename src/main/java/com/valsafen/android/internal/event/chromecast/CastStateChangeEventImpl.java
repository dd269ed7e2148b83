/*
 * Converts a Chromecast cast-state change reported over the JavaScript bridge into a
 * CastStateChangeEvent holding the new PlayerCastState. The factory reads the "state" string from
 * the JSON and upper-cases it to match the enum constant names. It takes the timestamp via
 * Constants.getDate.
 */
package com.valsafen.android.internal.event.chromecast;

import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.internal.cast.chromecast2.ChromecastImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class CastStateChangeEventImpl extends ChromecastEventBase<CastStateChangeEvent> implements CastStateChangeEvent {

    public static EventFactory<CastStateChangeEvent, ChromecastImpl> FACTORY = new EventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventTarget) {
            ChromecastImpl chromecast = (ChromecastImpl) eventTarget;
            JsonObjectWrapper json = new JsonObjectWrapper(eventJson);
            PlayerCastState state = null;
            try {
                // Upper-casing lets a lowercase name match the upper-case constant with the same
                // spelling. Text that matches no constant leaves state null instead of failing
                // event creation.
                state = PlayerCastState.valueOf(json.getString("state").toUpperCase());
            } catch (IllegalArgumentException e) {
                // ignore
            }
            return new CastStateChangeEventImpl(eventType, Constants.getDate(eventJson), state);
        }
    };

    public final PlayerCastState state;

    public CastStateChangeEventImpl(EventType<CastStateChangeEvent> eventType, Date timeStamp, PlayerCastState state) {
        super(eventType, timeStamp);
        this.state = state;
    }

    @Override
    public PlayerCastState getState() {
        return this.state;
    }

    @Override
    public String toString() {
        return super.toString() + ", newState= " + this.state;
    }
}
