/*
 * Iterable over TextTracks; it adds no members of its own.
 */
package com.valsafen.android.api.player.track.texttrack;


public interface TextTrackList extends Iterable<TextTrack> {
}
