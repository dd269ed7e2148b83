/*
 * Holds an error code and its description, read from JSON key "error_description".
 */
package be.zaltator.login.core.model

import com.google.gson.annotations.SerializedName

data class ExternalDeviceAuthResponseError(
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String,
)
