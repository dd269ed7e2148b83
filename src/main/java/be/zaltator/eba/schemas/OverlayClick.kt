/*
 * Records an overlay click under its Iglu schema with a payload holding only a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class OverlayClick(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = overlayClickSchema
) : SelfDescribing {

    companion object {
        private const val overlayClickSchema =
            "iglu:be.zaltator/overlay_click/jsonschema/1-1-0"
    }

    /**
     * Which overlay was clicked is not in this map.
     */
    override fun toMap(): Map<String, Any?> = mapOf("timestamp" to timestamp)
}
