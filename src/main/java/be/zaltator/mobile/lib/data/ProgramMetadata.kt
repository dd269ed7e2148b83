/*
 * Serializable program metadata that holds just one field, a nullable title.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class ProgramMetadata(
    val title: String?,
)
