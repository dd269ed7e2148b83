package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

/**
 * A model describing the current
 * user agent running this application.
 */
@Serializable
data class JwtParamApp(
  val type: String = "Native",
  val name: String,
  val version: String
)
