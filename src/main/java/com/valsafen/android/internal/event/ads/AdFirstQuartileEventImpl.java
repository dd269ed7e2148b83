/*
 * Event for an ad reaching its first quartile. FACTORY builds it from the page's JSON event,
 * taking the date from Constants.parseDate on the whole event and the ad from its "ad" member.
 */
package com.valsafen.android.internal.event.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdFirstQuartileEvent;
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
 * AdFirstQuartileEvent built from the page's event, whose "ad" is parsed with AdParser.
 */
public class AdFirstQuartileEventImpl extends EventImpl<AdFirstQuartileEvent> implements AdFirstQuartileEvent {

    /**
     * Final and set only in the constructor, so every listener reads the same Ad object.
     */
    public final Ad ad;

    public AdFirstQuartileEventImpl(EventType<AdFirstQuartileEvent> type, Date date, Ad ad) {
        super(type, date);
        this.ad = ad;
    }

    @Override
    public Ad getAd() {
        return ad;
    }

    /**
     * A single factory instance without state, used for every first-quartile event.
     */
    public static final EventFactory<AdFirstQuartileEvent, AdsImpl> FACTORY = new EventFactory<AdFirstQuartileEvent, AdsImpl>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScript, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            // optJSONObject yields null for a missing or non-object "ad", and that result is
            // handed to AdParser.parseAd without a check here. The bridge and dispatcher
            // parameters are not used.
            return new AdFirstQuartileEventImpl(type, Constants.parseDate(json), AdParser.parseAd(json.optJSONObject("ad")));
        }
    };
}
