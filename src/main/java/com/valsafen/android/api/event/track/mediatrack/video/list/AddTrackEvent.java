/*
 * Video track list add event over MediaTrack<VideoQuality>; it matches the audio list version
 * except for the quality type.
 */
package com.valsafen.android.api.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public interface AddTrackEvent extends TrackListEvent<AddTrackEvent, MediaTrack<VideoQuality>> {

}
