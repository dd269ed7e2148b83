/*
 * Player context naming the media player by name, version and id; toMap pairs each with its
 * lowercase key, and environment becomes its ebaName or null.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext

/**
 * Playercontext, (name,version,id,environment)
 */
internal data class Player(
    val name: String,
    val version: String?,
    val id: String,
    val environment: Environment?,
    override val schema: String = playerContextSchema
) : SchemaContext {
    /**
     * A null version or environment still appears as a key with a null value.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "playername" to name,
            "playerversion" to version,
            "playerid" to id,
            "environment" to environment?.ebaName
        )
    }

    companion object {
        private const val playerContextSchema = "iglu:be.zaltator/context_player/jsonschema/1-1-1"
    }
}
