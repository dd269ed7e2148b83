/*
 * Keeps an ordered list of audio tracks and steps between them, finding the current track by its
 * mediaUri, so two configurations with the same uri count as the same track. Parcelling writes the
 * count then each track, and reading calls AudioConfiguration's creator that many times.
 */
package be.zaltator.player.audio.model

import android.os.Parcel
import android.os.Parcelable

data class Playlist(val tracks: List<AudioConfiguration>): Parcelable {

    fun next(currentTrack: AudioConfiguration): AudioConfiguration? {
        val index = indexOf(currentTrack)
        // Returns null for a single-track list, an unknown track or the last one; with three
        // tracks, index 1 gives tracks[2].
        return if (tracks.size == 1 || index == -1 || index == tracks.size - 1) null else tracks[index + 1]
    }

    fun previous(currentTrack: AudioConfiguration): AudioConfiguration? {
        val index = indexOf(currentTrack)
        return if (tracks.size == 1 || index == -1 || index == 0) null else tracks[index -1]
    }

    fun indexOf(configuration: AudioConfiguration?): Int {
        tracks.forEachIndexed { i, it ->  if (it.mediaUri == configuration?.mediaUri) { return i } }
        return -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tracks.size)
        tracks.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(
                arrayListOf<AudioConfiguration>().apply {
                    repeat(parcel.readInt()) { add(AudioConfiguration.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
