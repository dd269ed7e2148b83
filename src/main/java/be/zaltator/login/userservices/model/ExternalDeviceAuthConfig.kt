/*
 * Holds a device-authorization response read by Gson, mapping snake_case JSON keys to camelCase
 * fields: device and user codes, two verification URIs, a polling interval and an expiry.
 */
package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName

data class ExternalDeviceAuthConfig (
    val interval: Int,
    @SerializedName("device_code")
    val deviceCode: String,
    @SerializedName("user_code")
    val userCode: String,
    @SerializedName("verification_uri")
    val verificationUri: String,
    @SerializedName("verification_uri_complete")
    val verificationUriComplete: String,
    @SerializedName("expires_in")
    val expiresIn: Int
)
