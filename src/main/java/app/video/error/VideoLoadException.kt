/*
 * Exception for a failed video load, naming the video and its URL.
 */
package app.video.error

class VideoLoadException(cause: Throwable, val url: String?, val videoName: String?) : Exception(cause) {
    override val message: String
        get() = "$videoName could not be loaded as a video on the url: $url"
}
