package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

/**
 * A model describing the current media
 * player used to play video.
 */
@Serializable
data class JwtParamPlayer(
  val name: String,
  val version: String
)
