/*
 * Pairs one Token with a list of channel name strings, both required.
 */
package com.solletec.vrt.and.model.fcm

data class TokenRegistration(
    val token: Token,
    val channels: List<String>
)
