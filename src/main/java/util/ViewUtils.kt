/*
 * Small view helpers for the login screens: long snackbars for success and error, the error one
 * tinted with the error colour, and hiding the soft keyboard.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.solletec.vrt.and.R

/** Messages of the login screens (snackbars) and the keyboard. */
object ViewUtils {
    fun showSuccess(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    fun showError(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.vrtlogin_error))
            .show()
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token stands for the activity's whole window, so the focused view does
        // not have to be known.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
