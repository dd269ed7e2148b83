/*
 * Layout hints; bundleValue is the integer that ExtraData writes into the style bundle.
 */
package be.zaltator.player.lib.mediabrowser.data

enum class Style(val bundleValue: Int) {
    GRID(2),
    LIST(1),
}
