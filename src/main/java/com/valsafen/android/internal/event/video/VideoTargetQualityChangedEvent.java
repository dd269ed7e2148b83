/*
 * Wraps a JSON notification of a video track's new target qualities into an event that holds a
 * list of VideoQuality. FACTORY casts the dispatcher to the media track and parses the timestamp.
 * It then hands the JSON and the track to parseQualities to get the list, which the list-based
 * base class receives. Unlike the active-quality event, this one can carry several qualities.
 */
package com.valsafen.android.internal.event.video;

import android.text.TextUtils;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.quality.AbstractQualityListChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class VideoTargetQualityChangedEvent extends AbstractQualityListChangedEvent<VideoQuality> implements TargetQualityChangedEvent {

    /**
     * The event type used here is AbstractTargetQualityChangedEvent of VideoQuality, which also
     * types the constructor's EventType argument.
     */
    public static final EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>> FACTORY = new EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, AbstractMediaTrack<VideoQuality>>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventDispatcher) {
            // Unchecked cast: only AbstractMediaTrack is checked at runtime, not its quality type.
            AbstractMediaTrack<VideoQuality> mediaTrack = (AbstractMediaTrack<VideoQuality>) eventDispatcher;
            // Timestamp
            Date eventTimestamp = Constants.parseDate(eventJson);
            // Construct result objects
            List<VideoQuality> qualities = parseQualities(eventJson, mediaTrack);
            return new VideoTargetQualityChangedEvent(eventType, eventTimestamp, qualities);
        }
    };

    public VideoTargetQualityChangedEvent(EventType<AbstractTargetQualityChangedEvent<VideoQuality>> type, Date date, List<VideoQuality> qualities) {
        super(type, date, qualities);
    }

    @Override
    public String toString() {
        // The qualities are joined with a bare comma and no spaces, so two qualities print as
        // their two toString results with one comma between them.
        return "video.TargetQualityChangedEvent{" +
               "qualities=" + TextUtils.join(",", qualities) +
               super.toString() +
               " }";
    }
}
