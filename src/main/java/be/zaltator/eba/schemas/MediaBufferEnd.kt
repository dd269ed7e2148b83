package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * A buffer end event is triggered when the player buffer ends buffering.
 * It has only one parameter: timestamp.
 *
 * @name = media_bufferend
 * @param schema schema of the event
 */
data class MediaBufferEnd(
    val timestamp : Long = System.currentTimeMillis(),
    override val schema: String = mediaBufferEndSchema

) : SelfDescribing {

    /**
     * The timestamp marks when this object was built, which is not always the moment buffering
     * ended.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "timestamp"    to timestamp
        )
    }

    companion object {
        /**
         * Iglu schema URI for buffer end events, version 1-1-0.
         */
        private const val mediaBufferEndSchema : String = "iglu:be.zaltator/media_bufferend/jsonschema/1-1-0"
    }
}
