/*
 * Events that carry a list of qualities rather than a single one. The first list entry doubles as
 * the single quality exposed through the parent's getQuality. parseQualities turns a payload's
 * "qualities" array into quality objects resolved on a given track, keeping array order. Subclass
 * factories call it to build the list they pass to the constructor.
 */
package com.valsafen.android.internal.event.track.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.track.quality.audio.AbstractQualityChangedEvent;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.player.track.quality.list.QualityListImpl;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractQualityListChangedEvent<Q extends Quality> extends AbstractQualityChangedEvent<Q, AbstractTargetQualityChangedEvent<Q>> implements AbstractTargetQualityChangedEvent<Q> {

    /**
     * Public and mutable, so a change made here after construction shows in getQualities and
     * toString, but not in the single quality fixed at construction.
     */
    public List<Q> qualities;

    public AbstractQualityListChangedEvent(EventType<AbstractTargetQualityChangedEvent<Q>> type, Date timeStamp, List<Q> qualities){
        // The list must not be null; an empty list gives a null single quality, while qualities
        // [3, 5] make quality 3 the one getQuality returns.
        super(type, timeStamp, qualities.size() > 0 ? qualities.get(0) : null);
        this.qualities = qualities;
    }

    @Override
    public QualityList<Q> getQualities() {
        // A new wrapper is built on each call over the current list.
        return new QualityListImpl<>(qualities);
    }

    // Resolves each listed quality id on the track; entries without a readable id are skipped.
    public static <Q extends Quality> List<Q> parseQualities(JSONObject data, AbstractMediaTrack<Q> track) {
        JsonObjectWrapper event = new JsonObjectWrapper(data);
        JsonArrayWrapper qualitiesJson = new JsonArrayWrapper(event.getNestedArray("qualities"));
        List<Q> qualities = new ArrayList<>();
        for (int i = 0; i < qualitiesJson.length(); i++) {
            try {
                // Entries keep their array order, so for ids [3, 5] the result holds the track's
                // quality 3, then quality 5.
                int qualityId = qualitiesJson.getJsonObjectAt(i).getInt("id");
                qualities.add(track.getQualityById(qualityId));
            } catch (JSONException ignored) {
            }
        }
        return qualities;
    }
}
