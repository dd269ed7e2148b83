/*
 * Turns ID3 cues on the player's metadata text tracks into Yospace TimedMetadata events. subscribe
 * adds processors to the text track list, and each added track of metadata kind gets an
 * ExitCueHandler on its EXITCUE events. When a cue exits, notifyCueMetadata collects the tags of
 * cues ending at the same time, builds a TimedMetadata when enough tags are present and notifies
 * metadataSource. markedCues records the companion cues consumed that way so their own exits are
 * skipped once; unsubscribe clears it and removes the list processors.
 */
package com.valsafen.android.internal.ads.yospace.session;

import android.util.Pair;

import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceAdInfo;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceAdInfo.YoSpaceIdType;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.texttrack.impl.TextTrackListImpl;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Id3MetadataHandler {
    /**
     * Holds the processor for the most recently added metadata track; each add replaces it, and
     * track removal uses whatever is stored here.
     */
    public EventProcessor<ExitCueEvent> exitEventEventProcessor;
    /**
     * Companion cues already sent as part of another cue's group; when one of them exits it is
     * taken out of the list instead of being processed again.
     */
    public List<TextTrackCue> markedCues = new ArrayList();
    public String TAG = Id3MetadataHandler.class.getSimpleName();
    public EventProcessor<AddTrackEvent> addTrackEventEventProcessor = new EventProcessor<AddTrackEvent>() {
        public void onAddTrackEvent(AddTrackEvent event) {
            // Only METADATA-kind tracks carry the ID3 cues; the TextTrackImpl cast gives access to
            // the track's own event dispatcher.
            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType())) {
                if (event.getTrack() != null) {
                    TextTrackImpl t = (TextTrackImpl) event.getTrack();
                    Id3MetadataHandler.this.exitEventEventProcessor = new ExitCueHandler(Id3MetadataHandler.this, t);
                    t.getPlayerEventDispatcher().addEventProcessor(t, TextTrackEventTypes.EXITCUE, Id3MetadataHandler.this.exitEventEventProcessor);
                }
            }
        }

        @Override
        public void handle(AddTrackEvent event, JsonObjectWrapper context) {
            onAddTrackEvent(event);
        }
    };
    public EventProcessor<RemoveTrackEvent> removeTrackEventEventProcessor = new EventProcessor<RemoveTrackEvent>() {
        public void onRemoveTrackEvent(RemoveTrackEvent event) {
            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType())) {
                if (event.getTrack() != null) {
                    // The stored processor is the one created for the most recently added metadata
                    // track.
                    TextTrackImpl t = (TextTrackImpl) event.getTrack();
                    if (Id3MetadataHandler.this.exitEventEventProcessor != null) {
                        t.getPlayerEventDispatcher().removeEventProcessor(t, TextTrackEventTypes.EXITCUE, Id3MetadataHandler.this.exitEventEventProcessor);
                    }
                }
            }
        }

        @Override
        public void handle(RemoveTrackEvent event, JsonObjectWrapper context) {
            onRemoveTrackEvent(event);
        }
    };

    public final TextTrackListImpl textTrackList;
    public final EventSourceImpl<TimedMetadata> metadataSource;

    public Id3MetadataHandler(TextTrackListImpl textTrackList, EventSourceImpl<TimedMetadata> metadataSource) {
        this.textTrackList = textTrackList;
        this.metadataSource = metadataSource;
    }

    /**
     * Clearing markedCues means cues consumed before are treated as fresh if they exit after a
     * later subscribe.
     */
    public void unsubscribe() {
        this.markedCues.clear();
        this.textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, this.addTrackEventEventProcessor);
        this.textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, this.removeTrackEventEventProcessor);

    }

    /**
     * Called from LiveSessionController.registerPlayerEvents, after the session has been bound.
     */
    public void subscribe() {
        this.textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, this.addTrackEventEventProcessor);
        this.textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, this.removeTrackEventEventProcessor);
    }

    // Collects the ID3 tags of the cues ending together with the exited cue and forwards them as timed metadata.
    public static void notifyCueMetadata(Id3MetadataHandler handler, TextTrack textTrack, TextTrackCue textTrackCue) {
        // A cue in markedCues was already sent with another cue's group, so its exit only unmarks
        // it in the else branch and is skipped once; a null cue takes the main branch but collects
        // no tags, so nothing is sent.
        if (!((textTrackCue != null) && handler.markedCues.contains(textTrackCue))) {
            // Keyed by tag type, so for each type a later put replaces an earlier one.
            Map<YoSpaceIdType, Pair<YoSpaceAdInfo, TextTrackCue>> tagMap = new HashMap<>();
            if (textTrackCue != null && textTrack != null) {
                if (textTrack.getCues() != null) {
                    double exitCueEndTime = textTrackCue.getEndTime();
                    // Stays -1 until the exited cue is found by id; only cues after it are looked
                    // at as companions.
                    int firstCueIndexWithMatchingTime = -1;
                    SimpleList simpleList = textTrack.getCues();
                    YoSpaceAdInfo exitEventTypeInfo = handler.parseCueContent(textTrackCue);
                    for (int i = 0; i < simpleList.length(); i++) {
                        TextTrackCue cue = (TextTrackCue) simpleList.getItem(i);
                        if (firstCueIndexWithMatchingTime != -1) {

                            YoSpaceAdInfo cueTagEntry = handler.parseCueContent(cue);
                            // Cues count as ending together when their end times differ by less
                            // than 0.0001: 12.00005 matches 12.0 but 12.001 does not; cues whose
                            // content does not parse are ignored.
                            if (Math.abs(cue.getEndTime() - exitCueEndTime) < 0.0001d && cueTagEntry != null) {
                                // Reaching another cue with the exited cue's tag type ends the
                                // group: with tags YMID, YSEQ, YTYP, YDUR, YMID all ending
                                // together, the scan stops at the second YMID.
                                if (exitEventTypeInfo != null && exitEventTypeInfo.getId() == cueTagEntry.getId()) {
                                    break;
                                }
                                tagMap.put(cueTagEntry.getId(), new Pair(cueTagEntry, cue));
                            }
                        } else if (((TextTrackCue) simpleList.getItem(i)).getId().equals(textTrackCue.getId())) {
                            firstCueIndexWithMatchingTime = i;
                            if (exitEventTypeInfo != null) {
                                // The exited cue's own tag seeds the map, if its content parsed.
                                tagMap.put(exitEventTypeInfo.getId(), new Pair(exitEventTypeInfo, cue));
                            }
                        }
                    }
                }
            }
            TimedMetadata metadata = null;
            YoSpaceAdInfo ymidTag = handler.findTagEntry(YoSpaceIdType.YMID, tagMap);
            YoSpaceAdInfo yseqTag = handler.findTagEntry(YoSpaceIdType.YSEQ, tagMap);
            YoSpaceAdInfo ytypTag = handler.findTagEntry(YoSpaceIdType.YTYP, tagMap);
            YoSpaceAdInfo ydurTag = handler.findTagEntry(YoSpaceIdType.YDUR, tagMap);
            YoSpaceAdInfo yprgTag = handler.findTagEntry(YoSpaceIdType.YPRG, tagMap);
            // A full set of YMID, YSEQ, YTYP and YDUR gives advert metadata; failing that, YPRG
            // alone gives metadata with 0.0f as its second argument; with neither, nothing is sent
            // or marked.
            if (ymidTag != null && yseqTag != null && ytypTag != null && ydurTag != null) {
                metadata = TimedMetadata.createFromId3Tags(ymidTag.getText(), yseqTag.getText(), ytypTag.getText(), ydurTag.getText());
            } else if (yprgTag != null) {
                metadata = TimedMetadata.createFromId3Tags(yprgTag.getText(), 0.0f);
            }
            if (metadata != null) {
                handler.metadataSource.notify(metadata);
                // Companions are marked only after a notify, so cues from a group that produced no
                // metadata stay unmarked.
                Iterator<Map.Entry<YoSpaceIdType, Pair<YoSpaceAdInfo, TextTrackCue>>> it = tagMap.entrySet().iterator();
                while (it.hasNext()) {
                    TextTrackCue markedCue = it.next().getValue().second;
                    // The exited cue itself is left out by reference comparison, since its exit is
                    // being handled now.
                    if (markedCue != null && markedCue != textTrackCue) {
                        handler.markedCues.add(markedCue);
                    }
                }
            }
        } else if (textTrackCue != null) {
            handler.markedCues.remove(textTrackCue);
        }
    }

    /**
     * Reads the "content" entry and maps its JSON to YoSpaceAdInfo with Gson; a cue without
     * content, or a JsonSyntaxException or JSONException while parsing, gives null.
     */
    private YoSpaceAdInfo parseCueContent(TextTrackCue cue) {
        if (cue.getContent() != null) {
            try {
                return new Gson().fromJson(cue.getContent().get("content").toString(), YoSpaceAdInfo.class);
            } catch (JsonSyntaxException | JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when no cue of that type was collected.
     */
    private YoSpaceAdInfo findTagEntry(YoSpaceIdType type, Map<YoSpaceIdType, Pair<YoSpaceAdInfo, TextTrackCue>> tagMap) {
        Pair<YoSpaceAdInfo, TextTrackCue> tag = tagMap.get(type);
        return tag != null ? tag.first : null;
    }

    public static EventProcessor getExitEventProcessor(Id3MetadataHandler handler) {
        return handler.exitEventEventProcessor;
    }

    /**
     * Returns the processor it was given, after storing it.
     */
    public static EventProcessor setExitEventProcessor(Id3MetadataHandler handler, EventProcessor eventProcessor) {
        handler.exitEventEventProcessor = eventProcessor;
        return eventProcessor;
    }

    /**
     * Exit-cue processor tied to one text track; as an inner class, each instance belongs to an
     * Id3MetadataHandler.
     */
    public abstract class TrackCueProcessor implements EventProcessor<ExitCueEvent> {
        public final TextTrack track;

        public TrackCueProcessor(TextTrack textTrack) {
            this.track = textTrack;
        }
    }


}
