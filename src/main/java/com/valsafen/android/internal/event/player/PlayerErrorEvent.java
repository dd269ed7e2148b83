/*
 * Carries a player error from the JavaScript bridge in two forms: a plain message string and a
 * ValsaFenException object. FACTORY reads "error" as text and maps the nested "errorObject"
 * through Gson. The event returns the string from the deprecated getError and the parsed exception
 * from getErrorObject. Its type is always PlayerEventTypes.ERROR, whatever eventType the factory
 * is given.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerErrorEvent extends PlayerEventBase<ErrorEvent> implements ErrorEvent {

    /**
     * Filled from the nested errorObject by GsonHelper, separately from errorString.
     */
    public final ValsaFenException error;
    public final String errorString;

    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_errorEvent_processor";

    public PlayerErrorEvent(final Date timeStamp, final ValsaFenException error, final String errorString) {
        super(PlayerEventTypes.ERROR, timeStamp);

        this.errorString = errorString;
        this.error = error;
    }

    /**
     * Returns errorString, not a message taken from error; the two come from different JSON
     * fields, so they can differ.
     */
    @Deprecated
    @Override
    public String getError() {
        return errorString;
    }

    @Override
    public ValsaFenException getErrorObject() {
        return error;
    }

    public static final PlayerEventFactory<ErrorEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;

            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);
            // The message is read separately from the nested object below, so the event is only
            // fully populated when the payload has both "error" and "errorObject".
            final String errorString = eventJson.getString("error");
            // The nested object is serialized back to text so Gson can map it onto
            // ValsaFenException.
            final ValsaFenException error = GsonHelper.fromJson(eventJson.getNestedObject("errorObject").toString(), ValsaFenException.class);

            return new PlayerErrorEvent(Constants.parseDate(json), error, errorString);
        }
    };

}
