/*
 * A serializable pair of an image URL and its type, neither nullable.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class ImageLink(val url: String, val type: String)
