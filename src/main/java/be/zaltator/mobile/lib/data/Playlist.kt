/*
 * Serializable and Parcelable wrapper holding an ordered list of PlaylistItem entries.
 */
package be.zaltator.mobile.lib.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Playlist(
    val content: List<PlaylistItem>
) : Parcelable
