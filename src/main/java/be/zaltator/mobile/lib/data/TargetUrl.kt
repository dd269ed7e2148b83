/*
 * Pairs a playback URL with its type, and offers two comparators for ordering candidate URLs: one
 * by URL substring, one by type value.
 */
package be.zaltator.mobile.lib.data

data class TargetUrl(
    val type: TargetUrlType,
    val url: String
) {
    companion object {
        // Puts "streamtheworld" URLs before the others
        val sourceComparator = Comparator<TargetUrl> { left, right ->
            when {
                left.url.contains("streamtheworld") && right.url.contains("streamtheworld") -> 0
                // A matching left and a non-matching right give -1, so the left sorts first.
                left.url.contains("streamtheworld") -> -1
                else -> 1
            }
        }

        // Puts "mpeg_dash" targets before the others
        val typeComparator = Comparator<TargetUrl> { left, right ->
            when {
                (left.type.value == "mpeg_dash" && right.type.value == "mpeg_dash") -> 0
                // Only the type's string value is compared here, never the URL.
                left.type.value == "mpeg_dash" -> -1
                else -> 1
            }
        }
    }
}
