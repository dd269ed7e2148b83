/*
 * Kinds of audio; only liveRadio changes the player actions that ApiItem allows.
 */
package be.zaltator.player.lib.mediabrowser.data

enum class AudioType {
    liveRadio,
    podcast,
    voiceClip,
}
