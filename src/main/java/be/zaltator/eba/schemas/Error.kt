/*
 * Carries an error message, an optional severity and an optional code as a self-describing
 * context.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class Error(
    val message: String,
    val severity: ErrorSeverity?,
    val code: String?,
    override val schema: String = errorContextSchema
) : SelfDescribing {
    /**
     * Severity is written through its ebaName, so a null severity leaves the "errorseverity" key
     * in place with a null value.
     */
    override fun toMap(): Map<String, Any?> =
        mapOf(
            Pair("errormessage", message),
            Pair("errorseverity", severity?.ebaName),
            Pair("errorcode", code)
        )

    companion object {
        private const val errorContextSchema: String = "iglu:be.zaltator/context_error/jsonschema/1-1-0"
    }
}
