/*
 * Chooses tracks for the player from the registered TrackWrapper list rather than from renderer
 * capabilities or format support. Each audio or video renderer gets the first wrapper of its type,
 * at that wrapper's active format index. Wrappers add and remove themselves, and call
 * invalidateSelection to make the player run selection again.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.trackselection.MappingTrackSelector;
import com.valsafen.exoplayer2.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TheoTrackSelector extends MappingTrackSelector {
    /**
     * Wrappers add themselves in their constructor and remove themselves in release.
     */
    public List<TrackWrapper> trackWrappers;

    public TheoTrackSelector() {
        super();
        trackWrappers = new ArrayList<TrackWrapper>(2);
    }

    /**
     * Exposes the protected invalidate so TrackWrapper can ask for a new selection.
     */
    public void invalidateSelection() {
        invalidate();
    }

    @Override
    public TrackSelection[] selectTracks(
        RendererCapabilities[] rendererCapabilities,
        TrackGroupArray[] rendererTrackGroupArrays,
        int[][][] rendererFormatSupports
        ) throws ExoPlaybackException {

        // One slot per renderer; slots left null get no track.
        TrackSelection[] trackSelections = new TrackSelection[rendererCapabilities.length];

        for (int i = 0; i < trackSelections.length; i++) {
            int trackType = rendererCapabilities[i].getTrackType();

            // Only video and audio renderers are served; every other renderer type stays null.
            if (trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO) {
                TrackWrapper trackWrapper = null;
                Iterator<TrackWrapper> itr = trackWrappers.iterator();

                while (itr.hasNext()) {
                    TrackWrapper candidate = itr.next();
                    // The first wrapper of a type wins, so with two video wrappers the one added
                    // earlier is used.
                    if (candidate.getTrackType() == trackType) {
                        trackWrapper = candidate;
                        break;
                    }
                }

                if (trackWrapper != null) {
                    // getActiveFormatIndex checks that an index was assigned, so selection needs
                    // updateActiveFormatIndex to have run for this wrapper.
                    trackSelections[i] = new TheoTrackSelection(
                        trackWrapper.getTrackGroup(),
                        trackWrapper.getActiveFormatIndex()
                    );
                }
            }
        }

        return trackSelections;
    }

    public void removeTrackWrapper(TrackWrapper wrapper) {
        trackWrappers.remove(wrapper);
    }

    public void addTrackWrapper(TrackWrapper wrapper) {
        trackWrappers.add(wrapper);
    }
}
