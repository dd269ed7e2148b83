/*
 * Three protocols; ebaName equals the constant name for hls, dash and progressive.
 */
package be.zaltator.eba.schemas

enum class StreamingProtocol(val ebaName: String) {
    hls("hls"),
    dash("dash"),
    progressive("progressive")
}
