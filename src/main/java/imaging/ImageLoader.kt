/*
 * Opens a stream on the IO dispatcher, over the network for http and https and through the content
 * resolver for every other scheme, and decodes it.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a bitmap from an http(s) URL or from what the content resolver opens (content, file,
 * android.resource); null when it can't be read or decoded.
 */
object ImageLoader {
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val stream = if (uri.scheme == "http" || uri.scheme == "https") URL(uri.toString()).openStream()
            else context.contentResolver.openInputStream(uri)
            // A null stream gives null; use closes the stream even when decoding throws.
            stream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
