/*
 * Records a seek-end event whose only payload is a timestamp, which defaults to construction time
 * in milliseconds.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSeekEnd(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaSeekEndSchema
): SelfDescribing {
    companion object {
        private const val mediaSeekEndSchema = "iglu:be.zaltator/media_seekend/jsonschema/1-1-0"
    }

    /**
     * Schema is excluded from the map.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
