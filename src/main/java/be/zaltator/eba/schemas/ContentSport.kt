/*
 * Describes the sport and competition behind content, with category as the only required value,
 * and flattens it into a map tagged by default with the sport schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content sport schema for use in SelfDescribing.
 */
class ContentSport(
    val name: String? = null,
    val category: String,
    val competitionName: String? = null,
    val competitionRegion: String? = null,
    override val schema: String = contentSportContextSchema
) : SelfDescribing {
    /**
     * An omitted name or competition field appears as a key mapped to null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "sportname" to name,
            "sportcategory" to category,
            "competitionname" to competitionName,
            "competitionregion" to competitionRegion
        )
    }

    companion object {
        private const val contentSportContextSchema: String = "iglu:be.zaltator/context_content_sport/jsonschema/1-1-0"
    }
}
