/*
 * Q fixes the kind of quality, so a track of VideoQuality takes and returns only VideoQuality.
 * Separate getters report the quality now playing and the quality asked for. The target setters
 * accept one quality, a List or a QualityList.
 */
package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import java.util.List;

public interface MediaTrack<Q extends Quality> extends Track {
    Q getActiveQuality();
    Q getTargetQuality();
    QualityList<Q> getQualities();
    QualityList<Q> getTargetQualities();
    boolean isEnabled();
    void setEnabled(boolean enabled);
    void setTargetQualities(List<Q> qualities);
    void setTargetQualities(QualityList<Q> qualities);
    void setTargetQuality(Q quality);
}
