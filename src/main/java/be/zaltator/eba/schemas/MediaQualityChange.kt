/*
 * Carries a quality-change event: timestamp defaults to milliseconds at construction, and reason
 * has no default.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaQualityChange(
    val timestamp: Long = System.currentTimeMillis(),
    val reason: String,
    override val schema: String = mediaQualityChangeSchema
): SelfDescribing {
    companion object {
        private const val mediaQualityChangeSchema = "iglu:be.zaltator/media_qualitychange/jsonschema/1-1-0"
    }

    /**
     * Schema stays out of the map; only the payload keys appear.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp, "reason" to reason)
    }
}
