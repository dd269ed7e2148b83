/*
 * Serializable, Parcelable playlist entry giving a duration, an event type and whether it is
 * skippable.
 */
package be.zaltator.mobile.lib.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PlaylistItem(
    val duration: Int,
    val eventType: String,
    val skippable: Boolean
) : Parcelable
