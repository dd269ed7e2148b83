/*
 * Ordinal order is warning, error, fatal; each ebaName equals its name.
 */
package be.zaltator.eba.schemas

enum class ErrorSeverity(val ebaName: String) {
    warning("warning"),
    error("error"),
    fatal("fatal")
}
