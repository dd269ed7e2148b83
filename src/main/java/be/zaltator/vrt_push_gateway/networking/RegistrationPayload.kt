/*
 * Combines the push token, analytics tokens and topic list into one registration body. platform
 * defaults to "android" unless a caller passes another value.
 */
package be.zaltator.vrt_push_gateway.networking

import androidx.annotation.Keep

@Keep
internal data class RegistrationPayload(
    val pushTokens: PushTokens,
    val platform: String = "android",
    val analyticsTokens: AnalyticsTokens,
    val topics: List<String>
)
