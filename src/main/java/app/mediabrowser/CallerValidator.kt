/*
 * Reads the allowed package names once, at construction, into a set. isAllowed then looks for an
 * exact match of the package name.
 */
package app.mediabrowser

import android.content.Context
import androidx.annotation.ArrayRes

/**
 * Lets only the packages named in a string-array resource browse the media tree.
 */
class CallerValidator(context: Context, @ArrayRes allowedCallers: Int) {

    private val allowed = context.resources.getStringArray(allowedCallers).toSet()

    fun isAllowed(packageName: String, uid: Int): Boolean = packageName in allowed
}
