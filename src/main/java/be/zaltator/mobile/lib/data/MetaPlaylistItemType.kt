/*
 * Serializable kinds of playlist item, each with a display label; PROMOTIONAL and AD share one
 * label.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
enum class MetaPlaylistItemType(val label: String) {
    STANDARD(""),
    BUMPER(""),
    ONBOARDING(""),
    PROMOTIONAL("Advertentie"),
    TRAILER("Trailer"),
    AD("Advertentie");
}
