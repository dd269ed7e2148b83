/*
 * Serializable holder for one optional sub value.
 */
package be.zaltator.login.userservices.model

import kotlinx.serialization.Serializable

/**
 * Because sub defaults to null, input without a sub field still deserializes.
 */
@Serializable
class AccessTokenPayload(val sub: String? = null)
