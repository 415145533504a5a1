/*
 * Drives the app through Robolectric as a user would. Most tests sign in as a guest from the
 * splash, have BackendStandIn push a typed JSON message over the socket, and then wait on screen
 * or dialog text until the expected view appears or goes away. The two push-notification tests
 * instead build FirebaseNotificationsService directly, hand it a RemoteMessage and read the result
 * from the shadowed NotificationManager. The Swrve test uses reflection on the SDK's private
 * fields to wait until a campaign is loaded. Every test runs between an AppDriver.startServer and
 * an AppDriver.stopServer.
 */
package team.uptech.strimmerz

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.swrve.sdk.messaging.view.SwrveMessageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Accounts
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.notifications.FirebaseNotificationsService
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity
import team.uptech.strimmerz.presentation.screens.swrve.RippleSwrveActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Toasts, custom modals, in-app and push notifications and in-app messages, run as a user meets
 * them: signed in against the stand-in, the server pushing over the socket.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    /**
     * Waits for the splash to be usable, taps "Play as guest", checks that the next activity is
     * HomeActivity, and then waits for any socket message containing "authenticate". By default it
     * launches a fresh splash. The push test instead passes in a splash built from the
     * notification's intent, so that sign-in runs on that intent.
     */
    private fun signedInAsGuest(splash: Activity = AppDriver.launch()): Activity {
        // Both conditions must hold. The button text can be on screen while disabledOverlay is not
        // yet GONE.
        AppDriver.waitUntil("the splash buttons") {
            "Play as guest" in AppDriver.screenTexts(splash) && splash.findViewById<android.view.View>(R.id.disabledOverlay)?.visibility == android.view.View.GONE
        }
        AppDriver.tap(splash, "Play as guest")
        val home = AppDriver.nextActivity()
        assertTrue(home is HomeActivity)
        // Tests push only after this returns, so each push comes after the app has sent its
        // authenticate message.
        AppDriver.waitUntil("the socket signed in") { BackendStandIn.socketMessages().any { "\"authenticate\"" in it } }
        return home
    }

    /** The in-app campaigns that the app's Swrve instance holds. */
    private fun swrveCampaigns(): List<*> {
        // Passes null as the receiver because instance is a static field of SwrveSDKBase. It then
        // reads the private campaigns field of SwrveImp on that object. A null list becomes empty,
        // so the caller can poll isNotEmpty() with no null check. If either field name does not
        // exist, getDeclaredField throws NoSuchFieldException.
        val swrve = com.swrve.sdk.SwrveSDKBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        return Class.forName("com.swrve.sdk.SwrveImp").getDeclaredField("campaigns").apply { isAccessible = true }.get(swrve) as List<*>? ?: emptyList<Any>()
    }

    /**
     * Wraps the payload in the {"type","payload"} envelope. The payload is spliced in raw, so it
     * must already be JSON: an object, or a quoted string as in the not-an-object test. The test
     * fails unless BackendStandIn.push returns 1.
     */
    private fun push(type: String, payload: String) = assertEquals(1, BackendStandIn.push("""{"type":"$type","payload":$payload}"""))

    /**
     * Formats now plus millisFromNow as a UTC timestamp with milliseconds and a literal Z. For
     * example, iso(1500) is the instant 1.5 s ahead. Locale.US fixes the digits and symbols
     * whatever the default locale is.
     */
    private fun iso(millisFromNow: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + millisFromNow))

    /**
     * Adds expiresAt only when it is non-null. toast("x") has no expiresAt key at all, while
     * toast("x", iso(1500)) ends with ,"expiresAt":"…".
     */
    private fun toast(title: String, expiresAt: String? = null) = """{"title":"$title","subtitle":"Tap to close","icon":"${Accounts.media("icons/toast.png")}",
        "color":"#2563EB","fontColor":"#FFFFFF"${expiresAt?.let { ",\"expiresAt\":\"$it\"" } ?: ""}}"""

    private fun called(path: String) = AppDriver.called(path)

    @Test
    fun aToastFromTheServerShowsOnHomeAndATapClosesIt() {
        val home = signedInAsGuest()
        push("toast", toast("Show starts soon"))
        AppDriver.waitUntil("the toast") { "Show starts soon" in AppDriver.screenTexts(home) }
        // This toast has no expiry, so the following wait can only pass because the tap closed it.
        AppDriver.tap(home, "Show starts soon")
        AppDriver.waitUntil("the toast gone") { "Show starts soon" !in AppDriver.screenTexts(home) }
    }

    @Test
    fun anExpiringToastGoesAwayByItself() {
        val home = signedInAsGuest()
        push("toast", toast("Quick one", iso(1500)))
        AppDriver.waitUntil("the toast") { "Quick one" in AppDriver.screenTexts(home) }
        // The 5000 ms wait leaves room past the 1500 ms expiry. The wait above first proves the
        // toast was shown before it went away.
        AppDriver.waitUntil("the toast gone", 5000) { "Quick one" !in AppDriver.screenTexts(home) }
    }

    @Test
    fun aToastMessageThatIsNotAnObjectShowsNothing() {
        val home = signedInAsGuest()
        // The string payload goes first and a valid toast after it. Once "After it" shows, the bad
        // message has already been handled, so checking that it is absent means something.
        push("toast", "\"Not a toast\"")
        push("toast", toast("After it"))
        AppDriver.waitUntil("the next toast") { "After it" in AppDriver.screenTexts(home) }
        assertFalse("Not a toast" in AppDriver.screenTexts(home))
    }

    @Test
    fun aModalShowsAndItsButtonRunsItsLink() {
        signedInAsGuest()
        push("displayModal", """{"header":"Bonus time","description":"Claim your daily bonus","headerColor":"#111827",
            "buttons":[{"text":"Claim","link":"https://streamapp.example/app/genericrest?action=claimBonus"}]}""")
        AppDriver.waitUntil("the modal") { "Bonus time" in AppDriver.dialogTexts() }
        assertTrue("Claim your daily bonus" in AppDriver.dialogTexts())
        AppDriver.tapDialog("Claim")
        // The link's app/genericrest path and query are expected to become a request to
        // /api/genericrest with the same action query.
        AppDriver.waitUntil("the bonus call") { called("/api/genericrest?action=claimBonus") }
        AppDriver.waitUntil("the modal closed") { "Bonus time" !in AppDriver.dialogTexts() }
    }

    @Test
    fun aModalButtonWithoutALinkDoesNothing() {
        signedInAsGuest()
        push("displayModal", """{"header":"Just so you know","buttons":[{"text":"Okay"}]}""")
        AppDriver.waitUntil("the modal") { "Just so you know" in AppDriver.dialogTexts() }
        AppDriver.tapDialog("Okay")
        // After tapping a button with no link, the dialog stays open. peekNextStartedActivity
        // returns null when no activity was started.
        assertTrue("Just so you know" in AppDriver.dialogTexts())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun aNotificationSlidesInAndATapOpensItsLink() {
        val home = signedInAsGuest()
        push("notification", """{"type":"general","title":"New avatars","message":"See them in the store",
            "link":"https://deeplink.example/app/inbox","format":{"border":"#FBBF24","background":"#1F2937","text":"#FFFFFF"}}""")
        // The test waits on the message text, then taps the title. The link's app/inbox path is
        // expected to open an activity that shows "Welcome!".
        AppDriver.waitUntil("the notification", 9000) { "See them in the store" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "New avatars")
        val inbox = AppDriver.nextActivity()
        AppDriver.waitUntil("the inbox") { "Welcome!" in AppDriver.screenTexts(inbox) }
    }

    @Test
    fun aNotificationOfAnUnknownKindShowsNothing() {
        val home = signedInAsGuest()
        push("notification", """{"type":"general","title":"Tonight","message":"Show at 8",
            "format":{"border":"#FBBF24","background":"#1F2937","text":"#FFFFFF"}}""")
        push("notification", """{"type":"survey","title":"Quick survey","message":"Tell us more",
            "format":{"border":"#FBBF24","background":"#1F2937","text":"#FFFFFF"}}""")
        // Both notifications are pushed back to back. After the known one shows, a further
        // pass(500) gives the second one time to appear before the test checks that only the
        // "general" type is on screen.
        AppDriver.waitUntil("the known one", 9000) { "Show at 8" in AppDriver.screenTexts(home) }
        AppDriver.pass(500)
        assertTrue("Show at 8" in AppDriver.screenTexts(home))
        assertFalse("Tell us more" in AppDriver.screenTexts(home))
    }

    @Test
    fun goingOfflineShowsTheConnectionBannerUntilBackOnline() {
        val home = signedInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saves the current network info so it can be restored later. Setting it to null makes
        // activeNetworkInfo report no network. Each change to the shadow is followed by an
        // explicit CONNECTIVITY_ACTION broadcast so that receivers see it.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppDriver.waitUntil("the banner") { "Connection lost. Reconnecting..." in AppDriver.screenTexts(home) }
        shadowOf(connectivity).setActiveNetworkInfo(online)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppDriver.waitUntil("the banner gone") { "Connection lost. Reconnecting..." !in AppDriver.screenTexts(home) }
    }

    @Test
    fun aPushNotificationOpensTheSplashWithItsLink() {
        // Creates the service and calls onMessageReceived on it directly, so the notification is
        // posted before the next line runs.
        val service = Robolectric.buildService(FirebaseNotificationsService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "We're live")
            putString("gcm.n.body", "Join the show now")
            putString("deeplink", "https://deeplink.example/app/inbox")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Join the show now", shadowOf(notification).contentText)
        // savedIntent is the Intent inside the notification's PendingIntent. It must target
        // SplashActivity. Launching the splash with it and signing in must end on the inbox, which
        // shows the deeplink survives both the splash and sign-in.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tapped.component!!.className)
        signedInAsGuest(Robolectric.buildActivity(SplashActivity::class.java, tapped).setup().get())
        val inbox = AppDriver.nextActivity()
        AppDriver.waitUntil("the inbox") { "Welcome!" in AppDriver.screenTexts(inbox) }
    }

    @Test
    fun anInAppMessageCampaignOpensTheMessageScreen() {
        // Set before sign-in, so the campaign BackendStandIn serves afterwards is triggered by the
        // deeplink.inbox event.
        BackendStandIn.campaignTrigger = "deeplink.inbox"
        val home = signedInAsGuest()
        // The user opens the inbox, whose event the campaign is triggered by, once sign-in has
        // settled and the app's Swrve holds the served campaign.
        AppDriver.waitUntil("the campaign loaded") { swrveCampaigns().isNotEmpty() }
        AppDriver.tap(home, home.findViewById<android.view.View>(R.id.inboxIV))
        val screen = AppDriver.nextActivity()
        assertTrue(screen is RippleSwrveActivity)
        // 0 is the default when the extra is missing, so a missing message_id fails this check as
        // well.
        assertEquals(7001, screen.intent.getIntExtra("message_id", 0))
        // The Swrve message view must be the first child of the activity's content frame.
        assertTrue((screen.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0) is SwrveMessageView)
    }

    @Test
    fun aDataOnlyPushPostsNoNotification() {
        val service = Robolectric.buildService(FirebaseNotificationsService::class.java).create().get()
        // This message carries only a deeplink data key, with none of the title and body keys from
        // the earlier push test, and it must post nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("deeplink", "https://deeplink.example/app/inbox") }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
