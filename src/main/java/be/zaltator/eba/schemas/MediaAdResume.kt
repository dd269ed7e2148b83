package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * For playing content that has advertising, a advertisement resume event is triggered when
 * users resume an advertisement using a play button.
 * It has only one parameter: timestamp.
 *
 * @name = media_adresume
 * @param schema schema of the event
 */
data class MediaAdResume(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaAdResumeSchema

) : SelfDescribing {

    /**
     * The map is read-only and is rebuilt on every call from the stored timestamp.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Used as the default for the schema constructor parameter.
         */
        private const val mediaAdResumeSchema : String = "iglu:be.zaltator/media_adresume/jsonschema/1-1-0"
    }
}
