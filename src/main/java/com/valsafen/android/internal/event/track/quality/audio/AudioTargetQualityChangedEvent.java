/*
 * Builds the event that reports the set of target audio qualities for a track. The factory passes
 * the payload and the dispatching track to the shared list parser. It then wraps the resolved
 * qualities in the event along with the payload's timestamp. The first quality in the list also
 * serves as the event's single quality.
 */
package com.valsafen.android.internal.event.track.quality.audio;

import android.text.TextUtils;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.quality.AbstractQualityListChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AudioTargetQualityChangedEvent extends AbstractQualityListChangedEvent<AudioQuality> implements TargetQualityChangedEvent {

    public static final EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>> FACTORY = new EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, AbstractMediaTrack<AudioQuality>>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl type, JSONObject data, EventDispatcher eventDispatcher) {
            // The dispatcher must be the media track whose qualities are named; otherwise the cast
            // throws ClassCastException.
            AbstractMediaTrack<AudioQuality> track = (AbstractMediaTrack<AudioQuality>) eventDispatcher;
            // Entries whose id cannot be read are dropped by the shared parser, so the list may be
            // shorter than the payload's array.
            List<AudioQuality> qualities = parseAudioQualities(data, track);
            return new AudioTargetQualityChangedEvent(type, Constants.parseDate(data), qualities);
        }
    };

    /**
     * Fixes the generic parser to AudioQuality so callers get a typed list without supplying type
     * arguments.
     */
    public static List<AudioQuality> parseAudioQualities(JSONObject data, AbstractMediaTrack<AudioQuality> track) {
        return AbstractQualityListChangedEvent.parseQualities(data, track);
    }

    /**
     * The qualities list must not be null; the parent constructor calls size() on it.
     */
    public AudioTargetQualityChangedEvent(EventType<AbstractTargetQualityChangedEvent<AudioQuality>> type, Date timeStamp, List<AudioQuality> qualities){
        super(type, timeStamp, qualities);
    }

    @Override
    public String toString() {
        // Elements are joined with commas using their own toString, so [A, B] gives
        // "qualities=A,B" directly followed by the parent's text.
        return "audio.TargetQualityChangedEvent{" + "qualities=" + TextUtils.join(",", qualities) + super.toString() + " }";
    }
}
