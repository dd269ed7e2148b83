/*
 * Builds the event an ad list fires about one of its ads. FACTORY reads a uid from the payload and
 * scans the dispatching list for the ad with that uid. The ad found, or null, is stored and
 * returned by getAd through the API interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdListEventImpl extends VerizonMediaEventBase implements VerizonMediaAdListEvent {

    /**
     * Holds the matched ad from the list, or null when no ad matched.
     */
    public VerizonMediaAdImpl verizonMediaAdImpl;

    public VerizonMediaAdListEventImpl(EventType<VerizonMediaAdListEvent> type, Date timeStamp, VerizonMediaAdImpl verizonMediaAdImpl) {
        super(type, timeStamp);
        this.verizonMediaAdImpl = verizonMediaAdImpl;
    }

    /**
     * Stateless shared factory of the ad-list factory type, so it is used with
     * VerizonMediaAdListImpl dispatchers.
     */
    public static final VerizonMediaAdListEventFactory<VerizonMediaAdListEvent> FACTORY = new VerizonMediaAdListEventFactory<VerizonMediaAdListEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            VerizonMediaAdListImpl verizonMediaAdList = (VerizonMediaAdListImpl) dispatcher;
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject);

            // Stays null if the list is empty or no uid matches, and the event is still created
            // with it.
            VerizonMediaAdImpl verizonMediaAdImpl = null;
            // Linear scan by index; the first ad whose uid matches wins, so duplicate uids resolve
            // to the lowest index. For example, with ads of uid 4, 7, 7 and a payload uid 7, the
            // ad at index 1 is chosen.
            for (int i = 0; i < verizonMediaAdList.length(); i++) {
                VerizonMediaAdImpl verizonMediaAdImplInList = (VerizonMediaAdImpl) verizonMediaAdList.getAd(i);
                // The payload uid is re-read on each pass; the comparison is on int values, so
                // equality here is numeric.
                if (verizonMediaAdImplInList.getUid() == jsonObjectWrapper.getInt("uid")) {
                    verizonMediaAdImpl  = verizonMediaAdImplInList;
                    break;
                }
            }

            // The timestamp comes from the same payload as the uid.
            return new VerizonMediaAdListEventImpl(eventType, Constants.getDate(jsonObject), verizonMediaAdImpl);
        }
    };

    @Override
    public VerizonMediaAd getAd() {
        return verizonMediaAdImpl;
    }
}
