/*
 * Event for an ad reaching its midpoint. FACTORY maps the page's JSON event onto it:
 * Constants.parseDate reads the date from the whole event, and the ad is read from its "ad"
 * member.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdMidpointEvent;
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
 * AdMidpointEvent built from the page's event, whose "ad" is parsed with AdParser.
 */
public class AdMidpointEventImpl extends EventImpl<AdMidpointEvent> implements AdMidpointEvent {

    /**
     * Final and assigned in the constructor only, so all listeners share one Ad instance.
     */
    public final Ad ad;

    public AdMidpointEventImpl(EventType<AdMidpointEvent> type, Date date, Ad ad) {
        super(type, date);
        this.ad = ad;
    }

    @Override
    public Ad getAd() {
        return ad;
    }

    /**
     * A shared factory holding no state, so one instance serves every midpoint event.
     */
    public static final EventFactory<AdMidpointEvent, AdsImpl> FACTORY = new EventFactory<AdMidpointEvent, AdsImpl>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScript, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            // A missing or non-object "ad" makes optJSONObject return null, which is passed to
            // AdParser.parseAd as it is. The bridge and dispatcher arguments play no part.
            return new AdMidpointEventImpl(type, Constants.parseDate(json), AdParser.parseAd(json.optJSONObject("ad")));
        }
    };
}
