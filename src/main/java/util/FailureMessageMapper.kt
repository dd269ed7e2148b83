/*
 * Looks up a failure's codes in the error texts of the loaded login config, with a general string
 * resource when none matches.
 */
package util

import android.content.Context
import be.zaltator.login.core.model.Result
import com.solletec.vrt.and.R
import repository.LoginRepository

/** The text for a Gigya failure: the login server's text for its validation or error code (config `gigya_errors`). */
object FailureMessageMapper {
    fun messageFor(context: Context, failure: Result.GigyaFailure): String {
        val texts = LoginRepository.config?.gigyaErrors.orEmpty()
        // Validation codes are tried in order before the error code, and the first with a text
        // wins; with no config loaded the map is empty and the general message is used.
        return (failure.gigyaValidationCodes + failure.gigyaErrorCode).firstNotNullOfOrNull { texts[it.toString()] }
            ?: context.getString(R.string.vrtlogin_error_general)
    }
}
