/*
 * Describes a program by name, id and optional catalog id and flattens it into a three-entry map,
 * tagged by default with the program schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content program schema for use in SelfDescribing.
 */
class ContentProgram(
    val name: String,
    val id: String,
    val catalogId: String?,
    override val schema: String = contentProgramContextSchema
) : SelfDescribing {
    /**
     * The catalogid key stays in the map even when catalogId is null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "programname" to name,
            "programid" to id,
            "catalogid" to catalogId
        )
    }

    companion object {
        private const val contentProgramContextSchema: String = "iglu:be.zaltator/context_content_program/jsonschema/2-1-1"
    }
}
