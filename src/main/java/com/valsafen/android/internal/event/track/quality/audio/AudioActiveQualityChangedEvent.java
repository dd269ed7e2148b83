/*
 * Builds the event that reports which audio quality a track is now using. The factory reads a
 * quality id from the payload's nested "quality" object. It then resolves that id on the
 * dispatching track, so the event carries the track's own quality object instead of one parsed
 * from JSON.
 */
package com.valsafen.android.internal.event.track.quality.audio;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AudioActiveQualityChangedEvent extends AbstractQualityChangedEvent<AudioQuality, ActiveQualityChangedEvent> implements ActiveQualityChangedEvent {

    public static final EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>> FACTORY = new EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<AudioQuality>>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl type, JSONObject data, EventDispatcher eventDispatcher) {
            // The dispatcher must be the media track itself, or this cast throws
            // ClassCastException.
            AbstractMediaTrack<AudioQuality> track = (AbstractMediaTrack<AudioQuality>) eventDispatcher;
            JsonObjectWrapper event = new JsonObjectWrapper(data);
            JsonObjectWrapper qualityJson = new JsonObjectWrapper(event.getNestedObject("quality"));
            // For a payload {"quality":{"id":2}} this yields 2, and the event carries
            // track.getQualityById(2).
            int qualityId = qualityJson.getInt("id");
            AudioQuality activeQuality = track.getQualityById(qualityId);
            return new AudioActiveQualityChangedEvent(type, Constants.parseDate(data), activeQuality);
        }
    };

    public AudioActiveQualityChangedEvent(EventType<ActiveQualityChangedEvent> type, Date timeStamp, AudioQuality quality){
        super(type, timeStamp, quality);
    }

    @Override
    public String toString() {
        // Quality text and the parent's text are concatenated with no separator between them.
        return "audio.ActiveQualityChangedEvent{" + "quality=" + getQuality() + super.toString() + " }";
    }
}
