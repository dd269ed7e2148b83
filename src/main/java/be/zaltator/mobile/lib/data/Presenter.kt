/*
 * Serializable presenter record with an optional name and an optional Links value for images.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class Presenter(
    val name: String?,
    val imageLinks: Links?
)
