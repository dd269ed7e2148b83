/*
 * Event for the end of an ad break. FACTORY builds it from the page's JSON event:
 * Constants.parseDate dates it from the whole event, and the break is read from its "adBreak"
 * member.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBreakEndEvent;
import com.valsafen.android.internal.adimpl.AdParser;
import com.valsafen.android.internal.adimpl.AdsImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventImpl;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * AdBreakEndEvent built from the page's event, whose "adBreak" is parsed with AdParser.
 */
public class AdBreakEndEventImpl extends EventImpl<AdBreakEndEvent> implements AdBreakEndEvent {

    /**
     * Null when the event JSON carried no "adBreak" object.
     */
    public final AdBreak adBreak;

    public AdBreakEndEventImpl(EventType<AdBreakEndEvent> type, Date date, AdBreak adBreak) {
        super(type, date);
        this.adBreak = adBreak;
    }

    @Override
    public AdBreak getAdBreak() {
        return adBreak;
    }

    /**
     * A single stateless factory instance, shared by every event of this type.
     */
    public static final EventFactory<AdBreakEndEvent, AdsImpl> FACTORY = new EventFactory<AdBreakEndEvent, AdsImpl>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScript, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            // AdParser.parseAdBreak runs on a JsonObjectWrapper only when "adBreak" is a JSON
            // object. When it is absent or of another type, the break is null and AdParser is
            // never called. The bridge and dispatcher arguments go unused.
            return new AdBreakEndEventImpl(type, Constants.parseDate(json), json.optJSONObject("adBreak") != null ? AdParser.parseAdBreak(new JsonObjectWrapper(json.optJSONObject("adBreak"))) : null);
        }
    };
}
