/*
 * Exposes the player's ad API by building JavaScript expressions on player.ads and evaluating them
 * through the JavaScriptBridge. The query methods answer asynchronously: each parses the returned
 * string with AdParser and passes the result to the caller's RequestCallback. schedule and skip
 * discard the result. Listener registration goes to the shared player event dispatcher, with this
 * instance passed as the first argument.
 */
package com.valsafen.android.internal.adimpl;

import android.webkit.ValueCallback;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.omid.OmidAdapter;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * SDK implementation of the {@link Ads} interface.
 * @hide
 */
public class AdsImpl implements Ads, InternalEventDispatcher<AdEvent> {

    /**
     * Every expression built here starts from this JavaScript reference, and getJsRef returns it
     * as well.
     */
    public static final String PLAYER_ADS_JS = "player.ads";

    public final JavaScriptBridge javascript;

    public final AbstractEventDispatcher playerEventDispatcher;

    public final OmidAdapter omid;

    /**
     * Creates a new instance.
     * @param javascript The JavaScript instance.
     * @param playerEventDispatcher The event dispatcher.
     */
    public AdsImpl(JavaScriptBridge javascript, AbstractEventDispatcher playerEventDispatcher) {
        this.javascript = javascript;
        this.playerEventDispatcher = playerEventDispatcher;
        // Each instance gets its own OmidAdapter, which getOmid returns as is.
        this.omid = new OmidAdapter();
    }

    @Override
    public <T extends AdEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public Omid getOmid() {
        return omid;
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public <T extends AdEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void requestCurrentAdBreak(RequestCallback<AdBreak> callback) {
        // The JavaScript side serializes the current break with
        // AndroidSdkSerializer.adBreakReplacer. When there is no current break, the result is the
        // text "null", which maps to a null AdBreak.
        javascript.evaluate("AndroidSdkSerializer.adBreakReplacer(" + PLAYER_ADS_JS + ".currentAdBreak)", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                // The callback value is cast to String, so the bridge must deliver the evaluation
                // result as text.
                final String data = (String) o;
                AdBreak adBreak = !"null".equals(data) ? AdParser.parseAdBreak(new JsonObjectWrapper(data)) : null;
                callback.handleResult(adBreak);
            }
        });
    }

    @Override
    public void requestCurrentAds(RequestCallback<List<Ad>> callback) {
        // Each current ad goes through AndroidSdkSerializer.adReplacer in JavaScript before the
        // array comes back as a JSON string for AdParser.parseAds.
        javascript.evaluate(PLAYER_ADS_JS + ".currentAds.map(ad => AndroidSdkSerializer.adReplacer(ad))", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                final String data = (String) o;
                callback.handleResult(AdParser.parseAds(new JsonArrayWrapper(data)));
            }
        });
    }

    @Override
    public void requestPlaying(RequestCallback<Boolean> callback) {
        javascript.evaluate(PLAYER_ADS_JS + ".playing", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                final String data = (String) o;
                // Boolean.valueOf yields true only for the text "true", ignoring case. Any other
                // result, including "null", gives false.
                callback.handleResult(Boolean.valueOf(data));
            }
        });
    }

    @Override
    public void requestScheduledAds(RequestCallback<List<Ad>> callback) {
        // Here the ads are read without the serializer, and the array is walked below with parseAd
        // on each element.
        javascript.evaluate(PLAYER_ADS_JS + ".scheduledAds", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                String result = (String) o;
                List<Ad> adList;
                // A null or empty result gives an empty list. Otherwise the list may hold nulls
                // for elements parseAd rejected.
                if (result == null || result.equals("")) {
                    adList = new ArrayList<>();
                } else {
                    JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper(result);
                    adList = new ArrayList<>();
                    for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                        JSONObject jsonObject = jsonArrayWrapper.getJsonObjectAt(i);
                        adList.add(AdParser.parseAd(jsonObject));
                    }
                }
                callback.handleResult(adList);
            }
        });
    }

    @Override
    public void schedule(AdDescription adDescription) {
        // The description is serialized with Gson and inlined as an object literal, giving an
        // expression such as player.ads.schedule({...}).
        String adDescriptionJson = GsonHelper.toJson(adDescription);
        String expression = PLAYER_ADS_JS + ".schedule(" + adDescriptionJson + ")";
        // NOOP_HANDLER discards the evaluation result, so the caller gets no confirmation or error
        // from the JavaScript side.
        javascript.evaluate(expression, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void skip() {
        javascript.evaluate(PLAYER_ADS_JS + ".skip()", JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public String getJsRef() {
        return PLAYER_ADS_JS;
    }

}
