/*
 * Records a seek-start event carrying one timestamp that defaults to the epoch milliseconds at
 * construction.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaSeekStart(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaSeekStartSchema
): SelfDescribing {
    companion object {
        private const val mediaSeekStartSchema = "iglu:be.zaltator/media_seekstart/jsonschema/1-1-0"
    }

    /**
     * The map holds timestamp only; schema is not included.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
