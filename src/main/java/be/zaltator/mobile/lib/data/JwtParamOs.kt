package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

/**
 * A model describing the current Android version
 * running this application.
 */
@Serializable
data class JwtParamOs(
  val name: String = "Android",
  val version: String
)
