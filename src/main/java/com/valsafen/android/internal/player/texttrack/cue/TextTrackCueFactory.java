/*
 * Builds the cue object for one JSON cue, choosing the class by text track type: a TtmlCue with
 * its TTML type, a DateRangeCueImpl with its date attributes, or a plain TextTrackCueImpl. Each
 * cue gets the id, start and end times, and a content object holding only the "content" key of the
 * source JSON.
 */
package com.valsafen.android.internal.player.texttrack.cue;

import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.exoplayer.texttrack.TtmlType;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.text.ParseException;

import org.json.JSONObject;

public class TextTrackCueFactory {
    public static final String TAG = "c";

    public static TextTrackCue createFromJson(JSONObject jsonCue) {
        // No dispatcher or JS reference is supplied, so the resulting cue has neither.
        return create(null, null, jsonCue, TextTrackType.NONE);
    }

    public static TextTrackCueImpl create(AbstractEventDispatcher playerEventDispatcher, String jsRef, JSONObject jsonCue, TextTrackType textTrackType) {
        JsonObjectWrapper cueWrapper = new JsonObjectWrapper(jsonCue);
        // The branches use the enum ordinal, so the cases depend on the declaration order of
        // TextTrackType; reordering its constants changes which class is built.
        switch (textTrackType.ordinal()) {
            case 2:
                // optDouble gives NaN for a missing startTime or endTime, here and in the other
                // branches.
                return new TtmlCue(
                        playerEventDispatcher,
                        jsRef,
                        cueWrapper.getString("id"),
                        jsonCue.optDouble("startTime"),
                        jsonCue.optDouble("endTime"),
                        cueWrapper.copyWithKeys(new String[]{"content"}),
                        TtmlType.fromString(jsonCue.optString("ttmlType"))
                );
            case 8:
                // A start date that Constants.parseDate rejects, or a bad endDate in the
                // attributes, throws ParseException. The catch has no return or break, so control
                // falls through into default and a plain cue is returned instead.
                try {
                    DateRangeCueImpl dateRangeCue = new DateRangeCueImpl(
                            playerEventDispatcher,
                            jsRef,
                            cueWrapper.getString("id"),
                            jsonCue.optDouble("startTime"),
                            jsonCue.optDouble("endTime"),
                            cueWrapper.copyWithKeys(new String[]{"content"}),
                            Constants.parseDate(jsonCue.optString("startDate"))
                    );
                    // Fills the remaining date-range fields from the same JSON the cue was built
                    // from; later UPDATE events run this parser again.
                    DateRangeParser.parseAttributes(jsonCue, dateRangeCue);
                    return dateRangeCue;
                } catch (ParseException e) {
                    // Fallback to the default text track cue if parsing of daterange cue fails.
                }
            default:
                return new TextTrackCueImpl(
                        playerEventDispatcher,
                        jsRef,
                        cueWrapper.getString("id"),
                        jsonCue.optDouble("startTime"),
                        jsonCue.optDouble("endTime"),
                        cueWrapper.copyWithKeys(new String[]{"content"})
                );
        }
    }

}
