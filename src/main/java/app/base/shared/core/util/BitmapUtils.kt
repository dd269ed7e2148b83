/*
 * Turns base64 text or a URL into a Bitmap, and blurs bitmaps. The blur is done in two passes:
 * blurBitmap runs boxBlur along every row, then along every column of the row result. Each output
 * pixel ends up as the average of a box of up to (2r+1) by (2r+1) pixels, clipped at the edges.
 */
package app.base.shared.core.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Decodes a base64 encoded image; null when the text is no base64 or no image.
 */
fun decodeBase64Bitmap(base64: String): Bitmap? {
    return try {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * A box blur over [radius] pixels each side, horizontally and then vertically, into a new bitmap.
 */
fun Bitmap.blurBitmap(radius: Int): Bitmap {
    val w = width
    val h = height
    val pixels = IntArray(w * h)
    getPixels(pixels, 0, w, 0, 0, w, h)
    val horizontal = IntArray(w * h)
    // Row pass: start is the row's first index and step is 1, so pixel i of row y is at y * w + i.
    for (y in 0 until h) boxBlur(pixels, horizontal, y * w, 1, w, radius)
    val blurred = IntArray(w * h)
    // Column pass: start is column x and step is w, so the loop walks down the rows of the
    // horizontal result.
    for (x in 0 until w) boxBlur(horizontal, blurred, x, w, h, radius)
    return Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888)
}

/** Averages each channel of the [count] pixels from [start], [step] apart, over a window of 2 * [radius] + 1. */
private fun boxBlur(src: IntArray, dst: IntArray, start: Int, step: Int, count: Int, radius: Int) {
    for (i in 0 until count) {
        var a = 0; var r = 0; var g = 0; var b = 0
        val from = maxOf(0, i - radius)
        // The window is clipped at both ends and n counts only the pixels inside it. With radius
        // 2, the pixel at i = 0 averages 3 pixels (indices 0..2), not 5.
        val to = minOf(count - 1, i + radius)
        for (j in from..to) {
            val p = src[start + j * step]
            a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
        }
        val n = to - from + 1
        dst[start + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
    }
}

/**
 * Downloads and decodes the image at [url] with [okHttpClient] (blocking); null when there is no url
 * or the download or decoding fails.
 */
fun downloadBitmap(url: String?, okHttpClient: OkHttpClient): Bitmap? {
    if (url == null) return null
    return try {
        // use closes the response on every path. A non-2xx answer or a missing body gives null,
        // not an exception.
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.byteStream()?.let(BitmapFactory::decodeStream) else null
        }
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
