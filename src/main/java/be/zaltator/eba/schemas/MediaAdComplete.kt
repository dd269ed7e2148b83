package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * A Advertising complete event is triggered when an advertisement ends without any interactions from the user.
 * It has only one parameter: timestamp.
 *
 * @name = media_adcomplete
 * @param schema schema of the event
 */
data class MediaAdComplete(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaAdCompleteSchema

) : SelfDescribing {

    /**
     * The map holds one non-null entry; a copy keeps the original timestamp unless a new one is
     * given.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Each ad event type has its own URI; only the schema name in the path differs between
         * them.
         */
        private const val mediaAdCompleteSchema : String = "iglu:be.zaltator/media_adcomplete/jsonschema/1-1-0"
    }
}
