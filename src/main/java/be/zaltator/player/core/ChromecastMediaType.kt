/*
 * Two constants, Video and Audio, with no properties or behaviour.
 */
package be.zaltator.player.core

/**
 * The kind of media sent to the Cast receiver; the same two kinds as mobile.lib.model.MediaType.
 */
enum class ChromecastMediaType {
    Video,
    Audio
}
