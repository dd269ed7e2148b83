package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * A list impression event is triggered when users fully view a list,
 * for example when a scrollable row of content items is fully visible.
 * It has only one parameter: timestamp.
 *
 * @name = list_impression
 * @param schema schema of the event
 */
data class ListImpression(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = listImpressionSchema

) : SelfDescribing {

    /**
     * The timestamp is set from System.currentTimeMillis() when the object is built, so it holds
     * creation time in milliseconds.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * The Iglu URI names the list_impression schema at version 1-1-0 in the be.zaltator vendor
         * space.
         */
        private const val listImpressionSchema : String = "iglu:be.zaltator/list_impression/jsonschema/1-1-0"
    }
}
