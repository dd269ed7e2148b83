/*
 * Carries one search's details as a schema entity. toMap flattens them into lowercase keys, and
 * schema defaults to a fixed context identifier.
 */
package be.zaltator.eba.schemas

import v6.SchemaEntity

data class Search(
    val searchTerm: String,
    val suggestSearchTerm: String? = null,
    val searchFilter: String? = null,
    val searchType: SearchType? = null,
    val searchCount: Int? = null,

    override val schema: String = searchContextSchema
): SchemaEntity {

    /**
     * Unset fields stay in the map as null values, and searchType goes in as its ebaName.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "searchterm" to searchTerm,
            "suggestsearchterm" to suggestSearchTerm,
            "searchfilter" to searchFilter,
            "searchtype" to searchType?.ebaName,
            "searchcount" to searchCount
        )
    }

    companion object {
        private const val searchContextSchema = "iglu:be.zaltator/context_search/jsonschema/1-1-2"
    }
}
