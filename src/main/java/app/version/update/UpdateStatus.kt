/*
 * Version check result: up to date, or unsupported with a message.
 */
package app.version.update

sealed class UpdateStatus{
    data class NotSupported(val message: String, val isUpdateOptional: Boolean): UpdateStatus()
    object UpToDate : UpdateStatus()
}
