/*
 * Serializable song metadata with title, artist and author, each of them nullable.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class SongMetadata(
    val title: String?,
    val artist: String?,
    val author: String?,
)
