/*
 * Describes a link by its title plus optional type and component details as a self-describing
 * context.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class Link(
    val linkTitle: String,
    val linkType: LinkType? = null,
    val componentName: String? = null,
    val componentId: String? = null,
    override val schema: String = linkContextSchema,
) : SelfDescribing {
    /**
     * linkType contributes its name property, and every key is kept even when null, so a bare
     * title gives three null entries.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        Pair("linktitle", linkTitle),
        Pair("linktype", linkType?.name),
        Pair("componentname", componentName),
        Pair("componentid", componentId)
    )

    companion object {
        private const val linkContextSchema = "iglu:be.zaltator/context_link/jsonschema/1-1-0"
    }
}
