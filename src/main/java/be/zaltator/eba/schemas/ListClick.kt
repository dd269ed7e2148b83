package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * A list click event is triggered when users click on an item in the list/the entire list.
 * It has only one parameter: timestamp.
 *
 * @name = list_click
 * @param schema schema of the event
 */
data class ListClick(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = listClickSchema

) : SelfDescribing {

    /**
     * Only the timestamp is sent; the schema is carried by the schema property and never appears
     * in the map.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Default schema for list clicks, an Iglu URI at version 1-1-0.
         */
        private const val listClickSchema : String = "iglu:be.zaltator/list_click/jsonschema/1-1-0"
    }
}
