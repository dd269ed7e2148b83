package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * For playing content that has advertising, a advertisement pause event is triggered when
 * users pause an advertisement using a pause button.
 * It has only one parameter: timestamp.
 *
 * @name = media_adpause
 * @param schema schema of the event
 */
data class MediaAdPause(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaAdPauseSchema

) : SelfDescribing {

    /**
     * The timestamp is in epoch milliseconds, for example 1000 means one second after the Unix
     * epoch.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * This is the default; passing another schema changes the property only, not the map from
         * toMap.
         */
        private const val mediaAdPauseSchema : String = "iglu:be.zaltator/media_adpause/jsonschema/1-1-0"
    }
}
