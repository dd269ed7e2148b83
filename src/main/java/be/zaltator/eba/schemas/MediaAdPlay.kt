package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * For playing content that has advertising, a advertisement play event is triggered when
 * the player starts playing a advertisements, for example:
 * when a pre roll, midroll or postroll ad begins to play.
 * It has only one parameter: timestamp.
 *
 * @name = media_adplay
 * @param schema schema of the event
 */
data class MediaAdPlay(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaAdPlaySchema

) : SelfDescribing {

    /**
     * Two instances built in the same millisecond with the default schema are equal, since data
     * class equality compares both fields.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Iglu schema URI for ad play events, version 1-1-0.
         */
        private const val mediaAdPlaySchema : String = "iglu:be.zaltator/media_adplay/jsonschema/1-1-0"
    }
}
