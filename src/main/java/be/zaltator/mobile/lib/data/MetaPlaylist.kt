/*
 * Serializable wrapper that holds a playlist's items as a list in content.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class MetaPlaylist(
        val content: List<MetaPlaylistItem>
)
