/*
 * Sealed set of player states: the objects carry no data, and the data classes add a duration,
 * media details or autoplay flags.
 */
package app.player.events

import be.zaltator.mobile.lib.data.MediaInfo

sealed class PlayerState2 {
    object Idle : PlayerState2()
    object Buffering : PlayerState2()
    data class Loaded(val duration: Double?, val mediaInfo: MediaInfo?, val willAutoPlay: Boolean) : PlayerState2()
    data class Play(val duration: Double?) : PlayerState2()
    object Paused : PlayerState2()
    data class Ended(val willAutoPlayNextTrack: Boolean) : PlayerState2()
    object Stopped : PlayerState2()
}
