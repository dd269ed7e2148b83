/*
 * Turns a JSON notification that a video track's active quality changed into an
 * ActiveQualityChangedEvent. FACTORY casts the dispatcher to the owning media track, parses the
 * timestamp and reads the id of the nested quality object. It resolves that id through the track's
 * getQualityById instead of building a quality from the JSON. The resolved quality is passed to
 * the inherited base, whose quality field toString prints.
 */
package com.valsafen.android.internal.event.video;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.quality.audio.AbstractQualityChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VideoActiveQualityChangedEvent extends AbstractQualityChangedEvent<VideoQuality,
        ActiveQualityChangedEvent>
        implements ActiveQualityChangedEvent {

    /**
     * Stateless and shared; its second type argument ties it to media tracks whose qualities are
     * VideoQuality.
     */
    public static final EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>>
            FACTORY = new EventFactory<ActiveQualityChangedEvent, AbstractMediaTrack<VideoQuality>>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson, EventDispatcher eventDispatcher) {

            // The cast is unchecked: at runtime only AbstractMediaTrack is verified, not its
            // quality type, so a mismatch would surface as a ClassCastException where a
            // VideoQuality is taken from the track.
            AbstractMediaTrack<VideoQuality> mediaTrack = (AbstractMediaTrack<VideoQuality>) eventDispatcher;
            // Timestamp
            Date eventTimestamp = Constants.parseDate(eventJson);
            // JSON Wrappers
            JsonObjectWrapper eventJsonWrapper = new JsonObjectWrapper(eventJson);
            // The quality arrives as a nested object, and only its integer id is read; for example
            // {"quality":{"id":3}} looks up quality 3 on the track.
            JsonObjectWrapper qualityWrapper = new JsonObjectWrapper(
                    eventJsonWrapper.getNestedObject("quality"));

            //Construct result objects
            VideoQuality videoQuality = mediaTrack.getQualityById(qualityWrapper.getInt("id"));
            return new VideoActiveQualityChangedEvent(eventType,
                                                      eventTimestamp,
                                                      videoQuality);
        }
    };

    public VideoActiveQualityChangedEvent(
            EventType<ActiveQualityChangedEvent> type, Date timestamp, VideoQuality quality) {
        // The quality is stored by the base class rather than by a field of this class.
        super(type, timestamp, quality);
    }

    @Override
    public String toString() {
        // Prints the quality inherited from the base, then the base class's own text.
        return "video.ActiveQualityChangedEvent{" +
               "quality=" + quality +
               super.toString() +
               " }";
    }
}
