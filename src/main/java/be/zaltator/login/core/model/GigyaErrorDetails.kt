/*
 * Carries an error code, an optional message and optional per-field validation errors.
 */
package be.zaltator.login.core.model

internal data class GigyaErrorDetails(
    val errorCode: Int,
    val errorMessage: String?,
    val validationErrors: List<GigyaValidationError>?
)
