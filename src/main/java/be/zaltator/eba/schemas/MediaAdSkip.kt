package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * For playing content that has advertising, the advertisement skip event occurs
 * when users skip an advertisement using a skip button.
 * It has only one parameter: timestamp.
 *
 * @name = media_adskip
 * @param schema schema of the event
 */
data class MediaAdSkip(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaAdSkipSchema

) : SelfDescribing {

    /**
     * The key is "timestamp", the same key the other single-field events use.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Iglu schema URI for ad skip events, version 1-1-0.
         */
        private const val mediaAdSkipSchema : String = "iglu:be.zaltator/media_adskip/jsonschema/1-1-0"
    }
}
