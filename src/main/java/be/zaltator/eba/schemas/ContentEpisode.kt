/*
 * Describes one episode by name, id, catalog id, number and publish timestamp, and flattens it
 * into a map tagged by default with the episode schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content episode schema for use in SelfDescribing.
 */
class ContentEpisode(
    val name: String,
    val id: String,
    val catalogId: String?,
    val number: Int?,
    val publishTimestamp: Int?,
    override val schema: String = contentEpisodeContextSchema
) : SelfDescribing {
    /**
     * A null catalog id, number or timestamp still produces its key, mapped to null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "episodename" to name,
            "episodeid" to id,
            "catalogid" to catalogId,
            "episodenumber" to number,
            "publishtimestamp" to publishTimestamp
        )
    }

    companion object {
        private const val contentEpisodeContextSchema: String =
            "iglu:be.zaltator/context_content_episode/jsonschema/2-1-0"
    }
}
