/*
 * Serializable holder pairing image links with program metadata; both may be null.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class Program(
    val imageLinks: Links?,
    val mediaMetadata: ProgramMetadata?,
)
