/*
 * Holds a link and its text, parsed from a page's share request.
 */
package be.zaltator.login.ui

import androidx.annotation.Keep

@Keep
data class ShareInfo(val link: String, val text: String)
