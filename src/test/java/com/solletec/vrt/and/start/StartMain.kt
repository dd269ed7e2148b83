/*
 * Boots the manifest's App and builds its launcher activity from an Intent shaped by system
 * properties, then idles the main looper before reading anything. The report is built in one
 * StringBuilder: the resumed activity, a depth-first walk of its visible views, any showing
 * dialog, every activity it started, and a screenshot drawn in native graphics mode.
 */
package com.solletec.vrt.and.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solletec.vrt.and.App
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (not part of the test suite: run it by name):
 *   mvn -B -o test -Dtest=StartMain [-Dstart.intent.action=...] [-Dstart.intent.data=URL] [-Dstart.intent.extras=k=v,k=v]
 * Creates the real App from the manifest, launches the manifest's launcher activity with that Intent
 * and prints the resumed activity with the ids and text of its visible views, and a PNG of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartMain {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A custom action replaces the launcher's and drops the launcher category; the explicit
        // component still picks the activity.
        System.getProperty("start.intent.action")?.let { intent.action = it; intent.removeCategory(Intent.CATEGORY_LAUNCHER) }
        System.getProperty("start.intent.data")?.let { intent.data = Uri.parse(it) }
        // Pairs are split at the first '=', so a=b=c gives key a and value b=c. Pieces without '='
        // are skipped, and every value is a string.
        System.getProperty("start.intent.extras")?.split(',')?.filter { '=' in it }
            ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>

        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs what setup posted to the main looper before the activity is inspected.
        ShadowLooper.idleMainLooper()

        val out = StringBuilder("Application: ${app.javaClass.name}\nIntent: $intent\n")
        out.append("Resumed activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}\n")
        // peekDecorView returns null instead of creating a decor view, so an activity with no
        // content prints no tree.
        if (activity.window.peekDecorView() != null) print(activity.window.decorView, "  ", out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { out.append("Dialog:\n"); print(it.window!!.decorView, "  ", out) }
        // Each call consumes one started intent and returns null when none remain, which ends the
        // sequence.
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { out.append("Started: $it\n") }
        screenshot(activity)?.let { out.append("Screenshot: $it\n") }
        println(out)
    }

    private fun print(view: View, indent: String, out: StringBuilder) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown) return
        // The entry-name lookup throws for ids that have no resource entry; runCatching turns that
        // into an empty label.
        val id = if (view.id != View.NO_ID) runCatching { "@" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = when (view) {
            is WebView -> " url=" + shadowOf(view).lastLoadedUrl
            is TextView -> if (view.text.isNullOrEmpty()) "" else " \"${view.text}\""
            else -> ""
        }
        out.append("$indent${view.javaClass.simpleName} $id$text\n")
        // WebView is a ViewGroup, but its url stands in for its children, which are not printed.
        if (view is ViewGroup && view !is WebView) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ", out)
    }

    private fun screenshot(activity: Activity): File? = runCatching {
        val root = activity.window.decorView.rootView
        // Sizes are raised to at least 1 because createBitmap rejects zero, as for a view never
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written under target/ in the working directory; any failure yields null and the report
        // omits the screenshot.
        File("target/start-screen.png").absoluteFile.also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }.getOrNull()
}
