/*
 * Records a session-update event with one timestamp, which defaults to epoch milliseconds at
 * construction unless passed in.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSessionUpdate(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaSessionUpdateSchema
): SelfDescribing {
    companion object {
        private const val mediaSessionUpdateSchema = "iglu:be.zaltator/media_sessionupdate/jsonschema/1-1-0"
    }

    /**
     * Schema is not copied into the map.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
