/*
 * Records a search query's time as a schema entity that maps only the timestamp.
 */
package be.zaltator.eba.schemas

import v6.SchemaEntity

/**
 * timestamp defaults to epoch milliseconds taken when the instance is built.
 */
data class SearchQuery(
    val timestamp: Long = System.currentTimeMillis(),

    override val schema: String = searchQuerySchema
): SchemaEntity {

    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }

    companion object {
        private const val searchQuerySchema = "iglu:be.zaltator/search_query/jsonschema/1-1-0"
    }
}
