/*
 * Wraps a push identifier as a context whose toMap yields only the key pushid; it is a plain
 * class, not a data class.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext

internal class Push(
    val pushId: String,
    override val schema: String = pushContextSchema
) : SchemaContext {
    override fun toMap(): Map<String, Any?> {
        return mapOf("pushid" to pushId)
    }

    companion object {
        private const val pushContextSchema = "iglu:be.zaltator/context_push/jsonschema/1-1-0"
    }
}
