/*
 * Holds the required FCM push token for RegistrationPayload. @Keep stops shrinking from renaming
 * it.
 */
package be.zaltator.vrt_push_gateway.networking

import androidx.annotation.Keep

@Keep
internal data class PushTokens(val fcm: String)
