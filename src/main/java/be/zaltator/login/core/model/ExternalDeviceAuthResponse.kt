/*
 * Models the outcomes of an external device authorization: a completed login, a thrown exception,
 * an expired token, pending authorization, or a coded error.
 */
package be.zaltator.login.core.model

sealed class ExternalDeviceAuthResponse {
    class Success(val data: Result.LoginComplete) : ExternalDeviceAuthResponse()
    class Exception(val throwable: Throwable) : ExternalDeviceAuthResponse()
    class ErrorTokenExpired(val msg: String?) : ExternalDeviceAuthResponse()
    class AuthorizationPending(val msg: String?) : ExternalDeviceAuthResponse()
    class Error(val code: Int, val message: String?) : ExternalDeviceAuthResponse()
}
