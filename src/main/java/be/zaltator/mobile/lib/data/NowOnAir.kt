package be.zaltator.mobile.lib.data

/**
 * What is on air: a Broadcast (its time window, presenters, programme metadata and images).
 */
typealias NowOnAir = Broadcast
