/*
 * Wraps a target URL type string in an inline value class.
 */
package be.zaltator.mobile.lib.data

@JvmInline
value class TargetUrlType(val value: String)
