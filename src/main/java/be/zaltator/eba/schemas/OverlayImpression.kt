/*
 * Records an overlay impression under its Iglu schema with a payload holding only a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class OverlayImpression(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = overlayImpressionSchema
) : SelfDescribing {

    companion object {
        /**
         * This is the default for schema, and callers may pass another URI for each instance.
         */
        private const val overlayImpressionSchema =
            "iglu:be.zaltator/overlay_impression/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> = mapOf("timestamp" to timestamp)
}
