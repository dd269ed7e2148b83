/*
 * Packages a debugger code as a self-describing context whose map carries it under the single key
 * "debuggercode".
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class Debugger(
    val code: String,
    override val schema: String = debuggerContextSchema,
) : SelfDescribing {
    override fun toMap(): Map<String, Any?> = mapOf(Pair("debuggercode", code))

    companion object {
        private const val debuggerContextSchema = "iglu:be.zaltator/context_debugger/jsonschema/1-1-0"
    }
}
