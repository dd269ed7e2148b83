/*
 * Fixes one format index inside a track group, changed only by selectFormat. The adaptive update
 * hook does nothing, so playback never switches formats by itself.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.cast.CastUtil;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.trackselection.BaseTrackSelection;

public class TheoTrackSelection extends BaseTrackSelection {
    public int selectedIndex;

    public TheoTrackSelection(TrackGroup trackGroup, int selectedIndex) {
        super(trackGroup, CastUtil.getTrackIndices(trackGroup));
        this.selectedIndex = selectedIndex;
    }

    public void selectFormat(Format format) {
        // The new index is the one CastUtil.indexOfFormat finds for this format in the group.
        selectedIndex = CastUtil.indexOfFormat(group, format);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int hashCode() {
        // Equality is by identity, so two selections for the same group and index still count as
        // different.
        return System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int getSelectionReason() { return 0; }

    @Override
    public Object getSelectionData() { return null; }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {}
}
