package team.uptech.strimmerz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendStandIn

/**
 * Runs the app as a user does: the backend stand-in up, the launcher activity that the manifest
 * names started (optionally with a link, as the app receives one), the main thread driven while
 * the app talks to the stand-in.
 */
object AppDriver {

    /** The game id of the show that [joinShow] joins. */
    const val SHOW_ID = "show-1"

    /** The screens started in this run, oldest first. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    fun startServer() {
        screens.clear()
        if (System.getProperty("app.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        BackendStandIn.shutdown()
        BackendStandIn.start()
    }

    /** Signs in as a guest; the show goes live (showStatusView pushed) and its join sheet shows. */
    fun offerShow(): Activity = signInAsGuest().also {
        waitUntil("the socket signed in") { BackendStandIn.socketMessages().any { "\"authenticate\"" in it } }
        BackendStandIn.push("""{"type":"showStatusView","payload":{"title":"We're Live","footer":{},""" +
            """"action":{"link":"https://streamshow.example/app/joingame?id=$SHOW_ID","text":"Join The Show!"}}}""")
        waitUntil("the join sheet") { "Join The Show!" in dialogTexts() }
    }

    /**
     * Signs in as a guest and joins a live show as its server runs one: showStatusView pushed,
     * Join tapped on the join sheet (the app sends joinGame), enterGame pushed with the game type
     * and the interaction modules (a JSON array), the host video's media and any further payload
     * fields; returns the game screen.
     */
    fun joinShow(gameType: Int, activities: String = "[]", media: String = """{"type":0,"action":"channel-1"}""", extra: String = ""): Activity {
        offerShow()
        tapDialog("Join The Show!")
        waitUntil("joinGame sent") { BackendStandIn.socketMessages().any { "\"joinGame\"" in it } }
        BackendStandIn.push("""{"type":"enterGame","payload":{"gameId":"$SHOW_ID","gameType":$gameType,""" +
            """$extra"media":$media,"activities":$activities}}""")
        return nextActivity()
    }

    /**
     * Closes the test's screens, then stops the stand-in. The emulated process ends here, so Swrve's
     * per-process instance and its open database go too: the next test's app creates its own.
     */
    fun stopServer() {
        closeScreens()
        BackendStandIn.shutdown()
        runCatching { com.swrve.sdk.SwrveSDK.shutdown() }
        com.swrve.sdk.SwrveSDKBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Class.forName("com.swrve.sdk.localstorage.SwrveSQLiteOpenHelper").getDeclaredMethod("closeInstance")
            .apply { isAccessible = true }.invoke(null)
    }

    fun launch(link: String? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().also { screens += it }.get().also { pass(300) }
    }

    /**
     * The launcher's splash once the stand-in's sign-in buttons show and take taps.
     */
    fun splash(link: String? = null): Activity = launch(link).also { splash ->
        waitUntil("the splash buttons") {
            "Play as guest" in screenTexts(splash) && splash.findViewById<View>(R.id.disabledOverlay)?.visibility == View.GONE
        }
    }

    /** Signs in as a guest from the splash; returns the home screen. */
    fun signInAsGuest(): Activity {
        tap(splash(), "Play as guest")
        return nextActivity()
    }

    /** Signs up with a phone number and the code that the stand-in sent; returns the home screen. */
    fun signUpWithPhone(): Activity {
        tap(splash(), "Sign in with phone")
        val auth = nextActivity()
        waitUntil("the country code") { auth.findViewById<TextView>(R.id.countryCodeET).text.length > 1 }
        type(auth, R.id.phoneNumberET, "2025550123")
        waitUntil("Next enabled") { auth.findViewById<TextView>(R.id.nextBtn).isEnabled }
        tap(auth, "Next")
        waitUntil("the code screen") { auth.findViewById<TextView>(R.id.codeEntryET) != null && auth.findViewById<TextView>(R.id.phoneNumberET) == null }
        type(auth, R.id.codeEntryET, BackendStandIn.lastCode("12025550123")!!)
        waitUntil("Next enabled") { auth.findViewById<TextView>(R.id.nextBtn).isEnabled }
        tap(auth, "Next")
        return nextActivity()
    }

    /** True once the stand-in received a REST call whose path starts so. */
    fun called(path: String) = BackendStandIn.requests().any { it.path.startsWith(path) }

    /** The socket messages of the type that the app sent to the stand-in. */
    fun sent(type: String) = BackendStandIn.socketMessages().filter { it.contains("\"type\":\"$type\"") }

    /**
     * Starts the activity that the app last asked to start.
     */
    fun nextActivity(): Activity {
        waitUntil("a new screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(target, intent).setup().also { screens += it }.get().also { pass(300) }
    }

    /**
     * Closes every screen the run started, newest first, as the system does when the app's task
     * goes; a test's screens then leave nothing on the main thread for the next test.
     */
    fun closeScreens() {
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
    }

    /** The user leaves the app (home button): every screen is paused and stopped. */
    fun leaveApp() {
        screens.forEach { it.pause().stop() }
        pass(300)
    }

    /** The user comes back to the app: its top screen starts again. */
    fun returnToApp(): Activity = screens.last().start().resume().get().also { pass(300) }

    /** The device turns, e.g. to "+land": the screen gets the new configuration as the system gives it. */
    fun rotate(activity: Activity, qualifiers: String) {
        RuntimeEnvironment.setQualifiers(qualifiers)
        screens.last { it.get() === activity }.configurationChange()
        pass(300)
    }

    /**
     * Taps the middle of the visible view showing the text, as a finger would: the touch goes to
     * whatever view takes it there.
     */
    fun tap(activity: Activity, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, scrollTo(activity, text))
    }

    /**
     * The view showing the text, scrolling the screen's lists down to it while the page loads,
     * until all of it shows, as a user would.
     */
    fun scrollTo(activity: Activity, text: String): View {
        var found: View? = null
        waitUntil("\"$text\" on screen") {
            found = findText(activity.window.decorView, text)
            if (found == null) lists(activity.window.decorView).filter { it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height / 2) }
            found != null
        }
        return found!!.also {
            it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true)
            pass(50)
        }
    }

    private fun lists(view: View): List<androidx.recyclerview.widget.RecyclerView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is androidx.recyclerview.widget.RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view showing the text on the dialog on top. */
    fun tapDialog(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val window = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!
        tap(window.decorView, findText(window.decorView, text) ?: throw AssertionError("No \"$text\" on the dialog"))
    }

    fun tap(activity: Activity, view: View) = tap(activity.window.decorView, view)

    private fun tap(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also {
                root.dispatchTouchEvent(it)
                it.recycle()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Types the text into the field with the given id, as the keyboard would, once the screen has
     * settled, as a user reads it first: the app debounces a field's first value and renders it back
     * into the field.
     */
    fun type(activity: Activity, fieldId: Int, text: String) {
        pass(500)
        activity.findViewById<TextView>(fieldId).apply { requestFocus(); setText(text) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Runs the main thread until the condition holds, failing after timeoutMillis.
     */
    fun waitUntil(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            pass(20)
            if (condition()) return
        }
        fail("Timed out waiting for $what")
    }

    /**
     * Lets millis of time pass for the app: real time for its background work, the same span of
     * the main thread's clock for what it has posted.
     */
    fun pass(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
    }

    /**
     * The texts of the visible text views on the activity's screen, top to bottom.
     */
    fun screenTexts(activity: Activity): List<String> =
        collectTexts(activity.window.decorView).filter { it.isNotBlank() }

    /**
     * The texts of the dialog on top, if one shows.
     */
    fun dialogTexts(): List<String> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.let { collectTexts(it.window!!.decorView) }.orEmpty().filter { it.isNotBlank() }

    private fun collectTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
