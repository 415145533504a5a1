/*
 * Runs the app's background services against BackendStandIn. This covers billing through a
 * BillingClient whose static testPurchases switch decides whether a purchase counts as paid, and
 * the font job taken from the JobScheduler and started by hand. It also covers Amplitude, Swrve
 * and Kochava events, and the socket's ping and reconnect. The checks read BackendStandIn's HTTP
 * request log and socket log, along with Robolectric's toast, log and job shadows.
 */
package team.uptech.strimmerz

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.amplitude.api.Amplitude
import com.android.billingclient.api.BillingClient
import com.kochava.base.Tracker
import com.swrve.sdk.SwrveSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStandIn
import team.uptech.strimmerz.data.font.FontFetchingJob
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import java.io.File
import java.net.URLDecoder

/**
 * Coin purchases, font fetching, analytics and the socket's keep-alive and reconnect, run as a
 * user meets them against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() {
        // testPurchases is static and outlives a test, so it is cleared here before the server
        // stops.
        BillingClient.testPurchases = false
        AppDriver.stopServer()
    }

    private fun splash(): Activity = AppDriver.splash()

    /**
     * Unlike NotificationJobsTest, this taps "Play as guest" without first waiting for the splash
     * buttons. A count of authenticate messages above zero signals sign-in.
     */
    private fun signedInAsGuest(splash: Activity = splash()): Activity {
        AppDriver.tap(splash, "Play as guest")
        val home = AppDriver.nextActivity()
        assertTrue(home is HomeActivity)
        AppDriver.waitUntil("the socket signed in") { authentications() > 0 }
        return home
    }

    private fun authentications() = BackendStandIn.socketMessages().count { "\"authenticate\"" in it }

    private fun called(path: String) = AppDriver.called(path)

    /**
     * Opens the Store tab and taps the 100 RipKoins pack. The receipt for it is expected to
     * contain coins_100.
     */
    private fun buyCoins(home: Activity) {
        AppDriver.tap(home, "Store")
        AppDriver.tap(home, "100 RipKoins")
    }

    @Test
    fun aPaidCoinPackIsVerifiedAndTheBalanceRefreshed() {
        BillingClient.testPurchases = true
        buyCoins(signedUpWithPhone())
        AppDriver.waitUntil("Coins Added!") { ShadowToast.getTextOfLatestToast() == "Coins Added!" }
        val calls = BackendStandIn.requests()
        // indexOfFirst gives -1 if no receipt was sent, and calls[-1] then throws. drop(receipt)
        // keeps the receipt itself, so the profile refresh must come at or after it in request
        // order.
        val receipt = calls.indexOfFirst { it.path == "/sendIapReceiptAndroid" }
        assertTrue(calls[receipt].body.contains("coins_100"))
        assertTrue(calls.drop(receipt).any { it.path == "/api/profile" })
    }

    @Test
    fun anUnpaidPurchaseSendsNothing() {
        buyCoins(signedInAsGuest())
        AppDriver.pass(1000)
        assertFalse(called("/sendIapReceiptAndroid"))
        // getTextOfLatestToast returns null when no toast has been shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReceiptTheServerRefusesShowsItsCode() {
        BillingClient.testPurchases = true
        // A guest's stored credentials hold no token, so the receipt goes without one.
        buyCoins(signedInAsGuest())
        // A null toast text compared with == true counts as false, so the wait keeps polling until
        // a toast exists.
        AppDriver.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.startsWith("Couldn't verify purchase. Code: 2") == true }
        // No profile request may follow the refused receipt.
        assertFalse(BackendStandIn.requests().dropWhile { it.path != "/sendIapReceiptAndroid" }.any { it.path == "/api/profile" })
    }

    /** Runs the font job that the app scheduled at its start, as the system would. */
    private fun runFontJob(): FontFetchingJob {
        val app = RuntimeEnvironment.getApplication()
        // single() requires exactly one pending job, and it must be FontFetchingJob. onStartJob
        // then runs on a newly created service with null parameters.
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(FontFetchingJob::class.java.name, job.service.className)
        return Robolectric.buildService(FontFetchingJob::class.java).create().get().also { it.onStartJob(null) }
    }

    @Test
    fun fontsListedByTheServerAreSavedAndUsedByTextViews() {
        val splash = splash()
        val job = runFontJob()
        val files = RuntimeEnvironment.getApplication().filesDir
        // Both files must be non-empty before the job reports finished. pass(300) leaves further
        // time before the manifest check and sign-in.
        AppDriver.waitUntil("the fonts saved") { File(files, "regular.ttf").length() > 0 && File(files, "bold.ttf").length() > 0 }
        AppDriver.waitUntil("the job finished") { shadowOf(job).isJobFinished }
        AppDriver.pass(300)
        assertTrue(called("/static/fonts/manifest.json"))
        val home = signedInAsGuest(splash)
        val tab = AppDriver.scrollTo(home, "Featured") as TextView
        // The bold typeface must not be Typeface.DEFAULT, and it must be the very object the tab
        // uses.
        val bold = (tab as CustomFontTextView).fontsStorage.getFontByAlias("bold")
        assertNotSame(Typeface.DEFAULT, bold)
        assertSame(bold, tab.typeface)
    }

    @Test
    fun withoutTheFontListTextViewsKeepTheDefaultFont() {
        val splash = splash()
        // Stopping the server before the job runs makes the manifest fetch fail. The test waits
        // for a FontGateway log entry, checks that regular.ttf was never written, and restarts the
        // server so that sign-in can still go through.
        BackendStandIn.shutdown()
        runFontJob()
        AppDriver.waitUntil("the error logged") { ShadowLog.getLogsForTag("FontGateway").isNotEmpty() }
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "regular.ttf").exists())
        BackendStandIn.start()
        val home = signedInAsGuest(splash)
        assertSame(Typeface.DEFAULT, (AppDriver.scrollTo(home, "Featured") as TextView).typeface)
    }

    /** Signs up with a phone number and its code, as SignInJobsTest does. */
    private fun signedUpWithPhone(): Activity = AppDriver.signUpWithPhone()

    @Test
    fun analyticsEventsReachTheirServices() {
        signedUpWithPhone()
        assertTrue(Tracker.sentEvents.any { it.eventName == "Successful Registration" })
        // What both SDKs do on their own timers, done now.
        Amplitude.getInstance().uploadEvents()
        SwrveSDK.sendQueuedEvents()
        AppDriver.waitUntil("Amplitude's upload") {
            BackendStandIn.requests().any {
                // Amplitude's request body is URL-decoded before matching, while Swrve's is
                // matched raw.
                it.path.startsWith("/analytics/amplitude") && "Submitted correct verification code" in URLDecoder.decode(it.body, "UTF-8")
            }
        }
        AppDriver.waitUntil("Swrve's batch") { BackendStandIn.requests().any { it.path.startsWith("/analytics/swrve") && "lobby.firstloaded" in it.body } }
    }

    @Test
    fun aPingFromTheServerIsAnsweredWithAPong() {
        signedInAsGuest()
        // The pong must echo the ping's id and timestamp exactly, in the same envelope, with the
        // type changed.
        BackendStandIn.push("""{"type":"ping","payload":{"id":"p-7","timestamp":"1700000000000"}}""")
        AppDriver.waitUntil("the pong") {
            BackendStandIn.socketMessages().any { it == """{"type":"pong","payload":{"id":"p-7","timestamp":"1700000000000"}}""" }
        }
    }

    @Test
    fun afterTheServerDropsTheSocketTheAppReconnectsAndSignsInAgain() {
        val home = signedInAsGuest()
        // Counting the authenticate messages before the drop means only a new authenticate ends
        // the wait. The reconnect must also take at least 1000 ms from the drop.
        val before = authentications()
        val dropped = System.currentTimeMillis()
        BackendStandIn.dropConnections()
        AppDriver.waitUntil("the reconnect") { authentications() > before }
        assertTrue(System.currentTimeMillis() - dropped >= 1000)
        // After the reconnect, push must return 1, and a modal sent through it must show while
        // home is still a HomeActivity.
        assertEquals(1, BackendStandIn.push("""{"type":"displayModal","payload":{"header":"Still here","buttons":[]}}"""))
        AppDriver.waitUntil("the modal") { "Still here" in AppDriver.dialogTexts() }
        assertTrue(home is HomeActivity)
    }
}
