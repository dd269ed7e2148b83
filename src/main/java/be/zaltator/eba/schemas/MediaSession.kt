/*
 * Describes a media session context with an id, optional original and previous session ids, a
 * playhead and an optional marker percentage, which toMap flattens.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSession(
    val id: String,
    val originalMediaSessionId: String?,
    val previousMediaSessionId: String?,
    val mediaPlayhead: Int,
    val markerPercentage: Float?,
    override val schema: String = mediaSessionContextSchema
): SelfDescribing {
    companion object {
        private const val mediaSessionContextSchema = "iglu:be.zaltator/context_mediasession/jsonschema/1-1-2"
    }

    /**
     * Keys are all lowercase, null fields stay in the map as null entries, and schema is left out.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "mediasessionid" to id,
            "originalmediasessionid" to originalMediaSessionId,
            "previousmediasessionid" to previousMediaSessionId,
            "mediaplayhead" to mediaPlayhead,
            "markerpercentage" to markerPercentage,
        )
    }
}
