/*
 * Video and audio, each carrying its own name as ebaName.
 */
package be.zaltator.eba.schemas

enum class MediaType(val ebaName: String) {
    video("video"),
    audio("audio")
}
