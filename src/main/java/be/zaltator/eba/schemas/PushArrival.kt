/*
 * Records a push arrival time in epoch milliseconds, taken from System.currentTimeMillis() at
 * construction unless passed in, and exposes it as timestamp.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext

internal data class PushArrival(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = pushArrivalSchema
) : SchemaContext {
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }

    companion object {
        private const val pushArrivalSchema = "iglu:be.zaltator/push_arrival/jsonschema/1-1-0"
    }
}
