/*
 * Represents a content-pause event as a self-describing record holding a fixed schema identifier
 * and one timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * When no timestamp is given, it takes the epoch milliseconds at construction time.
 */
data class MediaContentPause(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaContentPauseSchema,
) : SelfDescribing {
    companion object {
        private const val mediaContentPauseSchema = "iglu:be.zaltator/media_contentpause/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
