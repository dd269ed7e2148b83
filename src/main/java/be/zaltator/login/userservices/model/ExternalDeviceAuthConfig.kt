package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields follow the OAuth device authorization response. interval and expiresIn are in seconds.
 */
data class ExternalDeviceAuthConfig (
    val interval: Int,
    @c_2("device_code")
    val deviceCode: String,
    @c_2("user_code")
    val userCode: String,
    @c_2("verification_uri")
    val verificationUri: String,
    @c_2("verification_uri_complete")
    val verificationUriComplete: String,
    @c_2("expires_in")
    val expiresIn: Int
)
