/*
 * Describes a list component by title, optional type, position, count and identifiers as a
 * self-describing context.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Inside this package an unqualified List resolves to this class rather than
 * kotlin.collections.List.
 */
data class List(
    val title: String,
    val type: ListType? = null,
    val componentPosition: Int? = null,
    val componentCount: Int? = null,
    val componentName: String? = null,
    val componentId: String? = null,
    val calculationId: String? = null,
    override val schema: String = listContextSchema
) : SelfDescribing {
    /**
     * Every key is emitted even when null; type contributes its name property, and "calculationId"
     * keeps camel case.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        Pair("listtitle", title),
        Pair("listtype", type?.name),
        Pair("componentposition", componentPosition),
        Pair("componentcount", componentCount),
        Pair("componentname", componentName),
        Pair("componentid", componentId),
        Pair("calculationId", calculationId),
    )

    companion object {
        private const val listContextSchema = "iglu:be.zaltator/context_list/jsonschema/1-1-0"
    }
}
