/*
 * Gson maps the login_code and expires_time keys onto the login code and its expiry time.
 */
package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName

data class VrtLoginKidsCodeResult(
    @field:SerializedName("login_code")
    val loginCode: String?,

    @field:SerializedName("expires_time")
    val expiration: String?
)
