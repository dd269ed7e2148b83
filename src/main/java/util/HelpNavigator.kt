/*
 * Builds a view intent for the help address kept in a string resource and starts it from the given
 * activity.
 */
package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.solletec.vrt.and.R

/** Opens the login help page in the browser. */
object HelpNavigator {
    fun openHelp(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.vrtlogin_help_url))))
    }
}
