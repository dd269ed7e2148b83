/*
 * Represents the start of a chat as a payload whose map holds only a millisecond timestamp, which
 * defaults to creation time.
 */
package be.zaltator.eba.schemas

import v6.Payload

data class ChatStart(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = chatStartSchema
) : Payload {
    override fun toMap(): Map<String, Any> = mapOf(
        "timestamp" to timestamp
    )

    companion object {
        private const val chatStartSchema = "iglu:be.zaltator/chat_start/jsonschema/1-1-0"
    }
}
