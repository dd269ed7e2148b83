/*
 * Implements JsonParser with one injected Gson. The stream variant reads the bytes as UTF-8 and
 * closes the stream when it is done.
 */
package app.json

import com.google.gson.Gson
import java.io.InputStream

class GsonJsonParser(private val gson: Gson) : JsonParser() {
    override fun <T> fromJsonString(json: String, type: Class<T>): T = gson.fromJson(json, type)

    override fun <T> fromJsonStream(stream: InputStream, type: Class<T>): T =
        stream.reader().use { gson.fromJson(it, type) }

    override fun toJson(value: Any): String = gson.toJson(value)
}
