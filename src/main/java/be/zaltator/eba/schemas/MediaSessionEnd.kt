/*
 * Records a session-end event whose sole payload is a timestamp that defaults to epoch
 * milliseconds at construction.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSessionEnd(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaSessionEndSchema
): SelfDescribing {
    companion object {
        private const val mediaSessionEndSchema = "iglu:be.zaltator/media_sessionend/jsonschema/1-1-0"
    }

    /**
     * Schema is not part of the map.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
