/*
 * Holds the optional snowplow analytics token sent in RegistrationPayload. @Keep stops shrinking
 * from renaming it.
 */
package be.zaltator.vrt_push_gateway.networking

import androidx.annotation.Keep

@Keep
internal data class AnalyticsTokens(val snowplow: String?)
