/*
 * Bundles one event context with an ordered list of further contexts.
 */
package be.zaltator.login.core.model

internal data class EbaEvent(val event: EbaContext, val context: List<EbaContext>)
