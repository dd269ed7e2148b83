/*
 * A serializable IOException that carries a service error code as raw text, maps it to
 * Api.ErrorCode and resolves it through errorResolver into an Api.MediaServiceError using two
 * flags. The flags are not constructor parameters, so copy is the way to give a new instance other
 * flag values.
 */
package be.zaltator.mobile.lib.data

import be.zaltator.mobile.lib.Api
import be.zaltator.mobile.lib.errorResolver
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MediaServiceException(
        override val message: String? = null,
        @SerialName("code")
        val rawCode: String?
) : IOException(message) {

    var isAuthenticated: Boolean = false
        private set

    private var isBelgian: Boolean = true

    val code: Api.ErrorCode
        get() {
            // A rawCode that is null or matches no enum name falls back to UNKNOWN.
            return Api.ErrorCode.values().firstOrNull { it.name == rawCode }
                    ?: Api.ErrorCode.UNKNOWN
        }

    val mediaServiceError: Api.MediaServiceError
        get() {
            return errorResolver().resolve(code, isAuthenticated, isBelgian) as Api.MediaServiceError
        }

    fun copy(isAuthenticated: Boolean = this.isAuthenticated,
             isBelgian: Boolean = this.isBelgian): MediaServiceException {
        return MediaServiceException(
                message = this.message,
                rawCode = this.rawCode,
        ).also {
            it.isBelgian = isBelgian
            it.isAuthenticated = isAuthenticated
        }
    }
}
