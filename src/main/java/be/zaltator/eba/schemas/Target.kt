/*
 * Describes a target page by URL, name and id as a schema entity, and toMap prefixes each key with
 * target.
 */
package be.zaltator.eba.schemas

import v6.SchemaEntity

/**
 * Target schema
 */
data class Target(
    val pageUrl: String,
    val pageName: String,
    val pageId: String,
    override val schema: String = listContextSchema
): SchemaEntity {

    /**
     * All three values are non-null Strings, so the map never holds null entries.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "targetpageurl" to pageUrl,
            "targetpagename" to pageName,
            "targetpageid" to pageId
        )
    }

    companion object {
        private const val listContextSchema = "iglu:be.zaltator/context_target/jsonschema/1-1-0"
    }
}
