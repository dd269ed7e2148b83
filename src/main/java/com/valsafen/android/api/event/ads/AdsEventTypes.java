package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.ads.AdBeginEventImpl;
import com.valsafen.android.internal.event.ads.AdBreakBeginEventImpl;
import com.valsafen.android.internal.event.ads.AdBreakEndEventImpl;
import com.valsafen.android.internal.event.ads.AdEndEventImpl;
import com.valsafen.android.internal.event.ads.AdFirstQuartileEventImpl;
import com.valsafen.android.internal.event.ads.AdMidpointEventImpl;
import com.valsafen.android.internal.event.ads.AdThirdQuartileEventImpl;

/**
 * The event types of the player's ads.
 */
public class AdsEventTypes {

    /**
     * Fired when an ad starts.
     */
    public static final EventType<AdBeginEvent> AD_BEGIN = new EventTypeImpl<>("adbegin", AdBeginEventImpl.FACTORY);

    /**
     * Fired when an ad ends.
     */
    public static final EventType<AdEndEvent> AD_END = new EventTypeImpl<>("adend", AdEndEventImpl.FACTORY);

    /**
     * Fired when an ad reaches its first quartile.
     */
    public static final EventType<AdFirstQuartileEvent> AD_FIRST_QUARTILE = new EventTypeImpl<>("adfirstquartile", AdFirstQuartileEventImpl.FACTORY);

    /**
     * Fired when an ad reaches its midpoint.
     */
    public static final EventType<AdMidpointEvent> AD_MIDPOINT = new EventTypeImpl<>("admidpoint", AdMidpointEventImpl.FACTORY);

    /**
     * Fired when an ad reaches its third quartile.
     */
    public static final EventType<AdThirdQuartileEvent> AD_THIRD_QUARTILE = new EventTypeImpl<>("adthirdquartile", AdThirdQuartileEventImpl.FACTORY);

    /**
     * Fired when an ad break starts.
     */
    public static final EventType<AdBreakBeginEvent> AD_BREAK_BEGIN = new EventTypeImpl<>("adbreakbegin", AdBreakBeginEventImpl.FACTORY);

    /**
     * Fired when an ad break ends.
     */
    public static final EventType<AdBreakEndEvent> AD_BREAK_END = new EventTypeImpl<>("adbreakend", AdBreakEndEventImpl.FACTORY);
}
