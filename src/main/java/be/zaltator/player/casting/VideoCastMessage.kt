/*
 * Immutable data holder for a video cast request: backend address, client code, tokens, ad and
 * consent values, autoplay flag, device and product details, media type and optional sender info.
 */
package be.zaltator.player.casting

import be.zaltator.player.core.ChromecastMediaType
import be.zaltator.player.core.ChromecastSenderInfo

/**
 * Only parameters with defaults may be omitted; nullable ones without defaults, such as idToken
 * and gdpr, still must be passed explicitly.
 */
data class VideoCastMessage(
    val aggregatorUrl: String,
    val clientCode: String,
    val ads: String? = null,
    val videoToken: String? = null,
    val idToken: String?,
    val advertisements: List<Map<String, String>> = emptyList(),
    val gdpr: String?,
    val catalogMemberId: String? = null,
    val autoplay: Boolean,
    val deviceName: String,
    val productSpecificId: String?,
    val product: String?,
    val mediaType: ChromecastMediaType,
    val senderInfo: ChromecastSenderInfo? = null,
    val ebaOriginalMediaSessionId: String,
    val ebaDebuggerCode: String?
)
