/*
 * Models a buffer-start event as a self-describing record whose payload carries only a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * The timestamp defaults to construction time in epoch milliseconds, so build the event when
 * buffering starts.
 */
data class MediaBufferStart(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaBufferStartSchema,
) : SelfDescribing {
    companion object {
        private const val mediaBufferStartSchema = "iglu:be.zaltator/media_bufferstart/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
