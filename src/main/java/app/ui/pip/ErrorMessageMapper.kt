/*
 * Turns a player error message into user-facing text. Known messages map to localized strings and
 * unknown ones pass through unchanged. Every result is wrapped in the error_retry format string.
 */
package app.ui.pip

import android.content.Context
import app.cast.res.AppStrings

class ErrorMessageMapper(private val context: Context) : (CharSequence?) -> String {
    override fun invoke(source: CharSequence?): String {
        val message = source
        // Substring checks run before exact matches, and the first true branch wins.
        val mapped = when {
            // A null message has no text to match, so it gets the generic unknown-error string.
            message == null -> context.getString(AppStrings.error_unknownexception)
            message.contains("No video found for ") -> context.getString(AppStrings.error_doesntexist)
            message.contains("The provided MPEG-DASH document could not be ") -> context.getString(AppStrings.error_ioexception)

            message == "Error while performing the CDM request" -> context.getString(AppStrings.error_ioexception)
            message == "Video source could not be retrieved" -> context.getString(AppStrings.error_ioexception)
            message == "Could not load the manifest file. Make sure the source is set correctly and that CORS support is enabled." -> context.getString(AppStrings.error_nomanifest)
            message == "Invalid location; required BE" -> context.getString(AppStrings.error_geobelgium)
            else -> message
        }
        // mapped fills the argument of the error_retry template.
        return context.getString(AppStrings.error_retry, mapped)
    }
}
