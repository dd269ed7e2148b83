/*
 * Models a media error event as a self-describing record whose payload holds only a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * The record carries no error details, only the epoch-millisecond time the object was built.
 */
data class MediaError(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaErrorSchema,
) : SelfDescribing {
    companion object {
        private const val mediaErrorSchema = "iglu:be.zaltator/media_error/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
