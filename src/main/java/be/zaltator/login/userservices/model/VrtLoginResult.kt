/*
 * Holds a login outcome for Gson to fill. Kotlin callers that leave out currentProfile get null
 * for it.
 */
package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName

data class VrtLoginResult(
    val success: Boolean?,
    val error: String?,
    val errorDescription: String?,
    val tokens: VrtTokens?,
    @field:SerializedName("userInfo")
    val userInfo: UserInfo?,
    val currentProfile: CurrentProfile? = null
)
