/*
 * Serializable holder for a nullable list of image links.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

/**
 * A null imageLinks is distinct from an empty list.
 */
@Serializable
data class Links(
  val imageLinks: List<ImageLink>?
)
