/*
 * Represents a content-complete event as a self-describing record that pairs a fixed schema
 * identifier with one timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaContentComplete(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaContentCompleteSchema,
) : SelfDescribing {
    companion object {
        private const val mediaContentCompleteSchema = "iglu:be.zaltator/media_contentcomplete/jsonschema/1-1-0"
    }

    /**
     * The schema is left out of the map because it is exposed separately through the schema
     * property.
     */
    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
