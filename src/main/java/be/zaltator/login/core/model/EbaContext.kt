/*
 * Pairs a schema string with a map of non-null values of any type.
 */
package be.zaltator.login.core.model

internal data class EbaContext(val schema: String, val data: Map<String, Any>)
