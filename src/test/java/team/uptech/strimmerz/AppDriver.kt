package team.uptech.strimmerz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn

/**
 * Runs the app as a user does: the backend stand-in up, the launcher activity that the manifest
 * names started (optionally with a link, as the app receives one), the main thread driven while
 * the app talks to the stand-in.
 */
object AppDriver {

    fun startServer() {
        BackendStandIn.shutdown()
        BackendStandIn.start()
    }

    fun launch(link: String? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    /**
     * Runs the main thread until the condition holds, failing after timeoutMillis.
     */
    fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /**
     * The texts of the visible text views on the activity's screen, top to bottom.
     */
    fun screenTexts(activity: Activity): List<String> =
        collectTexts(activity.window.decorView).filter { it.isNotBlank() }

    private fun collectTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
