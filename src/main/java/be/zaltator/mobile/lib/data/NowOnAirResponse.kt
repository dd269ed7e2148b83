/*
 * Serializable pair of the current and previous NowOnAir entries, either possibly null.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class NowOnAirResponse(
    val now: NowOnAir?,
    val previous: NowOnAir?
)
