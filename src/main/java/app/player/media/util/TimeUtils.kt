/*
 * Converts millisecond counts to fractional seconds, for example 1500 becomes 1.5; a null Int
 * stays null.
 */
package app.player.media.util

fun Long.toSeconds() = this / 1000.0

fun Int?.toSecondsOrNull() = this?.let { it / 1000.0 }
