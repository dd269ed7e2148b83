/*
 * Describes an overlay context entity: a required title plus optional display and component
 * details, flattened by toMap under its Iglu schema.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class Overlay(
    val title: String,
    val interaction: String? = null,
    val coverage: String? = null,
    val position: String? = null,
    val backgroundVisible: Boolean? = null,
    val componentName: String? = null,
    val componentId: String? = null,
    override val schema: String = overlayContextSchema
) : SelfDescribing {

    companion object {
        private const val overlayContextSchema =
            "iglu:be.zaltator/context_overlay/jsonschema/1-1-0"
    }

    /**
     * Keys are lowercase, only the first four take the overlay prefix, and unset fields remain as
     * null-valued entries.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "overlaytitle" to title,
        "overlayinteraction" to interaction,
        "overlaycoverage" to coverage,
        "overlayposition" to position,
        "backgroundvisible" to backgroundVisible,
        "componentname" to componentName,
        "componentid" to componentId
    )
}
