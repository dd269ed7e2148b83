/*
 * Records when a push was opened, in epoch milliseconds taken at construction unless given, and
 * toMap exposes it as timestamp.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext

internal data class PushOpen(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = pushOpenSchema
) : SchemaContext {
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }

    companion object {
        private const val pushOpenSchema = "iglu:be.zaltator/push_open/jsonschema/1-1-0"
    }
}
