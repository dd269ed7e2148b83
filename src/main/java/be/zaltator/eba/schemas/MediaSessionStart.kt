/*
 * Records a session-start event; its timestamp defaults to the epoch milliseconds when the
 * instance is created.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSessionStart(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaSessionStartSchema
): SelfDescribing {
    companion object {
        private const val mediaSessionStartSchema = "iglu:be.zaltator/media_sessionstart/jsonschema/1-1-0"
    }

    /**
     * Only timestamp is mapped; schema stays out.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
