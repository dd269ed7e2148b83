/*
 * Player event tagged as PlayerEventTypes.RESIZE that carries a playback position, a width and a
 * height, all fixed at construction. FACTORY turns a JSON payload from the JavaScript bridge into
 * an instance: the timestamp comes from Constants.parseDate and the numeric fields come from the
 * keys currentTime, width and height.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ResizeEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerResizeEvent extends PlayerEventBase<ResizeEvent> implements ResizeEvent {
    public static final PlayerEventFactory<ResizeEvent> FACTORY = new PlayerEventFactory<ResizeEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScriptBridge, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl p = (PlayerImpl) dispatcher;
            JsonObjectWrapper j = new JsonObjectWrapper(json);
            // Arguments follow the constructor's order, width before height, which differs from
            // the field declaration order; swapping them here would silently transpose the
            // dimensions.
            return new PlayerResizeEvent(Constants.parseDate(json), j.getDouble("currentTime"), j.getInt("width"), j.getInt("height"));
        }
    };

    public final double currentTime;
    public final int height;
    public final int width;

    public PlayerResizeEvent(Date timeStamp, double currentTime, int width, int height) {
        // The event type is fixed to RESIZE; the type handed to the factory is not used.
        super(PlayerEventTypes.RESIZE, timeStamp);
        this.currentTime = currentTime;
        this.width = width;
        this.height = height;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
