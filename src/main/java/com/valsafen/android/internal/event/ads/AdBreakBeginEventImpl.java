/*
 * Event for the start of an ad break. FACTORY builds it from the page's JSON event, dating it with
 * Constants.parseDate on the whole event and reading the break from its "adBreak" member.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBreakBeginEvent;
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
 * AdBreakBeginEvent built from the page's event, whose "adBreak" is parsed with AdParser.
 */
public class AdBreakBeginEventImpl extends EventImpl<AdBreakBeginEvent> implements AdBreakBeginEvent {

    /**
     * Null when the event JSON had no "adBreak" object.
     */
    public final AdBreak adBreak;

    public AdBreakBeginEventImpl(EventType<AdBreakBeginEvent> type, Date date, AdBreak adBreak) {
        super(type, date);
        this.adBreak = adBreak;
    }

    @Override
    public AdBreak getAdBreak() {
        return adBreak;
    }

    /**
     * Shared factory instance; it holds no state, so one object serves every event.
     */
    public static final EventFactory<AdBreakBeginEvent, AdsImpl> FACTORY = new EventFactory<AdBreakBeginEvent, AdsImpl>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScript, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            // The break is wrapped in JsonObjectWrapper and parsed by AdParser.parseAdBreak only
            // when "adBreak" is an object. A missing or non-object value skips AdParser and gives
            // a null break. The bridge and dispatcher arguments are not read.
            return new AdBreakBeginEventImpl(type, Constants.parseDate(json), json.optJSONObject("adBreak") != null ? AdParser.parseAdBreak(new JsonObjectWrapper(json.optJSONObject("adBreak"))) : null);
        }
    };
}
