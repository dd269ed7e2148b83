/*
 * Holds an analytics title and a context map that ApiItem merges into playback configuration.
 */
package be.zaltator.player.lib.mediabrowser.data

internal data class Analytics(
    val context: Map<String, String>,
    val title: String,
)
