/*
 * Describes a page impression as a self-describing event whose only data is a millisecond
 * timestamp, tagged with an Iglu schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * The timestamp defaults to the wall-clock time in epoch milliseconds when the object is built,
 * not when it is sent.
 */
data class PageImpression(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = pageImpressionSchema
) : SelfDescribing {
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }

    companion object {
        private const val pageImpressionSchema = "iglu:be.zaltator/page_impression/jsonschema/1-1-0"
    }
}
