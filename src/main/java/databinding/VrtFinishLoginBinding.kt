/*
 * Inflates the finish login layout and resolves its four child views once, during construction, so
 * callers use them as plain fields.
 */
package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.solletec.vrt.and.R

/** View binding of `res/layout/vrt_finish_login.xml` (written by hand: no view-binding generator in this build). */
class VrtFinishLoginBinding private constructor(val root: FrameLayout) {
    /**
     * If the layout lacks an id, the null lookup fails the non-null field and throws during
     * inflate, not at first use.
     */
    val cancelButton: Button = root.findViewById(R.id.cancel_button)
    val loadingView: TextView = root.findViewById(R.id.loading_view)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val webView: WebView = root.findViewById(R.id.web_view)

    companion object {
        fun inflate(inflater: LayoutInflater): VrtFinishLoginBinding =
            VrtFinishLoginBinding(inflater.inflate(R.layout.vrt_finish_login, null, false) as FrameLayout)
    }
}
