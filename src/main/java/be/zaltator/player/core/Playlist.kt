package be.zaltator.player.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Simple model to create a playlist of multiple items
 */
@Parcelize
@Serializable
data class Playlist(val tracks: List<Configuration>) : Parcelable {

    /**
     * Tracks are matched by mediaUri, so with duplicate URIs the track after the first match is
     * returned. A single-track, unknown or last track gives null.
     */
    fun nextTrack(currentTrack: Configuration): Configuration? {
        val index = indexOf(currentTrack)
        if (tracks.count() == 1 || index == -1 || index == (tracks.size - 1)) {
            return null
        }
        return tracks[index + 1]
    }

    /**
     * Mirrors nextTrack: null for a single-track list, an unknown track or the first track.
     */
    fun previousTrack(currentTrack: Configuration): Configuration? {
        val index = indexOf(currentTrack)
        if (tracks.count() == 1 || index == -1 || index == 0) {
            return null
        }
        return tracks[index - 1]
    }

    // Position of the first track with the same media URI, or -1 when there is none
    fun indexOf(configuration: Configuration?) = tracks.indexOfFirst { it.mediaUri == configuration?.mediaUri }
}
