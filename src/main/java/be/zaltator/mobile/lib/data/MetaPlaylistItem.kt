/*
 * Serializable description of one playlist segment: its start, end, duration, skippability and
 * type.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class MetaPlaylistItem(
        val start: Int,
        val end: Int,
        val duration: Int,
        val skippable: Boolean,
        val type: MetaPlaylistItemType
)
