/*
 * The reified fromJsonStream overload takes the target class from its type argument and passes it
 * to the abstract Class-based overload.
 */
package app.json

import java.io.InputStream

/**
 * Reads and writes the JSON of the push backend, the push payloads and the JavaScript bridge.
 */
abstract class JsonParser {
    abstract fun <T> fromJsonString(json: String, type: Class<T>): T

    abstract fun <T> fromJsonStream(stream: InputStream, type: Class<T>): T

    abstract fun toJson(value: Any): String

    inline fun <reified T> fromJsonStream(stream: InputStream): T = fromJsonStream(stream, T::class.java)
}
