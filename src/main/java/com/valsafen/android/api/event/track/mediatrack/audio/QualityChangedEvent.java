/*
 * Quality change event carrying one quality Q; both the audio and the video events extend it, even
 * though it sits in the audio package.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

public interface QualityChangedEvent<Q extends Quality, E extends QualityChangedEvent> extends TrackEvent<E> {
    Q getQuality();
}
