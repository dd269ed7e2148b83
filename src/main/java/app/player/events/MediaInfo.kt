/*
 * Analytics duration is duration divided by 1000 (90500 gives 90.5), or 0.0 when null.
 */
package app.player.events

import be.zaltator.mobile.lib.data.MediaInfo

fun MediaInfo.getAnalyticsDuration(): Double =
    duration?.div(1000.0) ?: 0.0

val MediaInfo.isLive: Boolean
    get() = skinType == "live"
