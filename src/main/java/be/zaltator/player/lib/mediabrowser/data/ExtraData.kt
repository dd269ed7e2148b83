/*
 * Writes optional style hints into a Bundle under media browser content style keys. Null fields
 * are left out of the bundle instead of being written.
 */
package be.zaltator.player.lib.mediabrowser.data

import android.os.Bundle

data class ExtraData(
    val playableStyle: Style?,
    val browsableStyle: Style?,
    val groupTitle: String?,
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            playableStyle?.let { putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", playableStyle.bundleValue) }
            browsableStyle?.let { putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", browsableStyle.bundleValue) }
            groupTitle?.let { putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle) }
        }
    }
}
