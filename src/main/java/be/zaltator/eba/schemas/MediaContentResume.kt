/*
 * Models a content-resume event as a self-describing record with a fixed schema identifier and a
 * single timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * A copy() call keeps the original timestamp rather than taking a new one.
 */
data class MediaContentResume(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaContentResumeSchema,
) : SelfDescribing {
    companion object {
        private const val mediaContentResumeSchema = "iglu:be.zaltator/media_contentresume/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
