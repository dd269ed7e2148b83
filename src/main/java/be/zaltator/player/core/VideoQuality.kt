/*
 * Describes a video height in pixels as a sealed, Parcelable and serializable type with two
 * data-class variants, Exact and Maximum. The companion's maximum sets that height to
 * Int.MAX_VALUE.
 */
package be.zaltator.player.core

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface VideoQuality : Parcelable {
    val verticalResolutionPx: Int

    @Parcelize
    @Serializable
    data class Exact(override val verticalResolutionPx: Int) : VideoQuality

    @Parcelize
    @Serializable
    data class Maximum(override val verticalResolutionPx: Int) : VideoQuality

    companion object {
        val maximum = Maximum(verticalResolutionPx = Int.MAX_VALUE)
    }
}
