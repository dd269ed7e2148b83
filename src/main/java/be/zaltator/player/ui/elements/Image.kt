/*
 * Shows an image loaded from a URI or URL string, fetching the bitmap in a coroutine on the
 * main-thread scope. loadUrl parses the string and passes it to loadUri. loadUri records
 * currentUri, cancels any running load and starts a new one. Detaching cancels the load, and
 * reattaching reloads currentUri if no drawable was set.
 */
package be.zaltator.player.ui.elements

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import imaging.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class Image @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Survives detach so onAttachedToWindow can reload it; only clear() resets it to null.
     */
    var currentUri: Uri? = null
        private set
    private var job: Job? = null
    private val coroutineScope by lazy { MainScope() }

    fun clear() {
        job?.cancel()
        currentUri = null
        setImageDrawable(null)
    }

    fun loadUri(uri: Uri) {
        currentUri = uri
        // Cancelling first stops a slower earlier load from finishing later and replacing the
        // newer image.
        job?.cancel()

        job = coroutineScope.launch {
            val bitmap = ImageLoader.loadBitmap(context, uri)
            // A null bitmap leaves the current drawable as it is, so a failed load keeps showing
            // the previous image.
            if (bitmap != null) {
                setImageBitmap(bitmap)
            }
        }
    }

    fun loadUrl(url: String?) {
        // A null URL empties the view instead of keeping the old image.
        if (url == null) {
            clear()
            return
        }

        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            Log.e(TAG, "Aborting image load. Failed to parse url string to URI: ${e.message}")
            // Returns before loadUri, so currentUri and the shown image stay unchanged.
            return
        }
        loadUri(uri)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Check if image is still caches in memory and otherwise reload it based on the current uri
        currentUri?.let {
            // A load cancelled by detach before finishing leaves drawable null, which triggers
            // this reload.
            if (drawable == null) loadUri(it)
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "be.zaltator.player - Image"
    }
}
