/*
 * Describes a season by name and optional catalog id, flattening it into a two-entry map tagged by
 * default with the season schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content season schema for use in SelfDescribing.
 */
class ContentSeason(
    val name: String,
    val catalogId: String?,
    override val schema: String = contentSeasonContextSchema
) : SelfDescribing {
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "seasonname" to name,
            "catalogid" to catalogId
        )
    }

    companion object {
        private const val contentSeasonContextSchema: String = "iglu:be.zaltator/context_content_season/jsonschema/1-2-0"
    }
}
