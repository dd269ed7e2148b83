/*
 * Drops the leading slash and everything from the last slash on, so "/^a+$/i" becomes "^a+$".
 * "/abc" has no closing slash and is returned unchanged.
 */
package be.zaltator.login.userservices.model

/**
 * The server writes its rules as JavaScript regex literals (`/pattern/flags`); this gives the bare pattern.
 */
fun sanitizeServerRegex(serverRegex: String): String =
    if (serverRegex.length > 1 && serverRegex.startsWith("/") && serverRegex.lastIndexOf('/') > 0) {
        serverRegex.substring(1, serverRegex.lastIndexOf('/'))
    } else {
        serverRegex
    }
