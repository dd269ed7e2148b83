/*
 * Converts a file-scheme Uri to a File. Any other scheme, or a null path, throws
 * IllegalArgumentException.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
	require(scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $this" }
	val path = requireNotNull(this.path) { "Uri path is null: $this" }
	return File(path)
}
