/*
 * One validation failure: a code, an optional message and an optional field name.
 */
package be.zaltator.login.core.model

internal data class GigyaValidationError(
    val errorCode: Int,
    val message: String?,
    val fieldName: String?
)
