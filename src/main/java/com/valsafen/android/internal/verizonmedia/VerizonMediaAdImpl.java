/*
 * Holds one parsed ad: its timing, creative details, string lists keyed by event name, companion
 * ads, extensions and FreeWheel parameters. The parser builds these objects, creating each
 * companion recursively as another VerizonMediaAdImpl. Value equality over the parsed fields lets
 * an ad list remove an ad when handed an equal instance. Listeners for ad events are kept on the
 * shared player dispatcher, keyed by this object.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class VerizonMediaAdImpl implements VerizonMediaAd, InternalEventDispatcher<VerizonMediaAdEvent> {

    public AbstractEventDispatcher playerEventDispatcher;
    public int uid;
    public double startTime;
    public double endTime;
    public double duration;
    public String apiFramework;
    public String creative;
    public String mimeType;
    public double width;
    public double height;
    /**
     * Maps each event key to its strings; the parser fills it with fixed-size lists made by
     * Arrays.asList.
     */
    public HashMap<String, List<String>> events;
    /**
     * Companions have this same type, so each one may carry companions of its own.
     */
    public List<VerizonMediaAdImpl> companions;
    public List<Object> extensions;
    public HashMap<String, String> freewheel;

    public VerizonMediaAdImpl(AbstractEventDispatcher playerEventDispatcher, int uid, double startTime, double endTime, double duration, String apiFramework, String creative, String mimeType, double width, double height, HashMap<String, List<String>> events, List<VerizonMediaAdImpl> companions, List<Object> extensions, HashMap<String, String> freewheel) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.events = events;
        this.companions = companions;
        this.extensions = extensions;
        this.freewheel = freewheel;
    }

    /**
     * equals ignores uid; getJsRef uses it to address the ad in JavaScript.
     */
    public int getUid() {
        return uid;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public HashMap<String, List<String>> getEvents() {
        // Returns the stored map itself, so changes a caller makes show up in this ad and affect
        // its equality.
        return events;
    }

    @Override
    public List<VerizonMediaAd> getCompanions() {
        // Returns a fresh copy typed as the public interface, so callers cannot add or remove this
        // ad's companions.
        return new ArrayList<>(companions);
    }

    @Override
    public List<Object> getExtensions() {
        return extensions;
    }

    @Override
    public HashMap<String, String> getFreeWheelParameters() {
        return freewheel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires an exact class match, so an instance of a subclass never equals a
        // VerizonMediaAdImpl.
        if (obj == null || VerizonMediaAdImpl.class != obj.getClass())
            return false;
        VerizonMediaAdImpl other = (VerizonMediaAdImpl) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and
        // Objects.equals handles null fields. Neither uid nor the dispatcher is compared, so two
        // ads with the same data but different uids are equal.
        return (Double.compare(other.startTime, startTime) == 0) && (Double.compare(other.endTime, endTime) == 0) && (Double.compare(other.duration, duration) == 0) && (Double.compare(other.width, width) == 0) && (Double.compare(other.height, height) == 0) && Objects.equals(apiFramework, other.apiFramework) && Objects.equals(creative, other.creative) && Objects.equals(mimeType, other.mimeType) && Objects.equals(events, other.events) && Objects.equals(companions, other.companions) && Objects.equals(extensions, other.extensions) && Objects.equals(freewheel, other.freewheel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, startTime, endTime, duration, apiFramework, creative, mimeType, width, height, events, companions, extensions, freewheel);
    }

    @Override
    public String getJsRef() {
        // For uid 7 this yields verizonMediaAndroidClient.getAd(7).
        return "verizonMediaAndroidClient.getAd(" + uid + ")";
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public <T extends VerizonMediaAdEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaAdEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

}
