package team.uptech.strimmerz

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.auth.AuthActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.media.MediaActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewActivity

/**
 * The link jobs (share, settings actions, media and web pages, navigation links), run as a user
 * runs them against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LinkJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun called(path: String) = AppDriver.called(path)

    /**
     * Every helper below starts from a phone sign-up and fails at once unless that sign-up leaves
     * the user on the home screen.
     */
    private fun signUpWithPhone(): Activity = AppDriver.signUpWithPhone().also { assertTrue(it is HomeActivity) }

    /** Signs up, then opens the link as the app receives it; returns the screen that the login opens. */
    private fun receive(link: String): Activity {
        signUpWithPhone()
        AppDriver.launch(link)
        AppDriver.waitUntil("the login") { called("/api/login") }
        return AppDriver.nextActivity()
    }

    private fun lobby(): Activity = signUpWithPhone().also { home ->
        AppDriver.waitUntil("the lobby") { "Tonight" in AppDriver.screenTexts(home) }
    }

    /**
     * The settings page is opened from the gear icon, found by view id rather than by text, and
     * counts as open once a Settings title shows.
     */
    private fun settings(): Activity = lobby().also { home ->
        AppDriver.tap(home, home.findViewById<View>(R.id.settingsIV))
        AppDriver.waitUntil("the settings page") { "Settings" in AppDriver.screenTexts(home) }
    }

    private fun started(): Intent {
        // peek leaves the intent queued and nextStartedActivity then removes it, so each call to
        // started consumes exactly one intent.
        AppDriver.waitUntil("a started intent") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Where the home screen's navigation stands once the page has settled. */
    private fun destination(home: Activity): Int? {
        // The pause lets pending navigation finish before the destination is read. The !! fails
        // the test if the activity holds no nav host fragment.
        AppDriver.pass(500)
        return (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .findNavController().currentDestination?.id
    }

    /** The home screen that a navigation link starts on top, showing the given page. */
    private fun opens(page: Int) {
        // A navigation link starts a new home activity rather than moving the current one, so the
        // page is read from the next started activity.
        val home = AppDriver.nextActivity()
        assertTrue(home is HomeActivity)
        assertEquals(page, destination(home))
    }

    @Test
    fun shareLinkStartsTheShareWithTheUsersText() {
        val home = signUpWithPhone()
        // The JSON address is URI-encoded so it stays a single value of the content parameter,
        // slashes and colon included.
        val content = Uri.encode("${BackendStandIn.base}/static/share/sms.json")
        // Delivered to the running home screen as a new intent, as when a link arrives while the
        // app is already open.
        Instrumentation().callActivityOnNewIntent(home, Intent(Intent.ACTION_VIEW, Uri.parse("rkswrve://app/sms?content=$content")))
        val intent = started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto", intent.data!!.scheme)
        assertTrue(called("/static/share/sms.json"))
        assertTrue(intent.getStringExtra("sms_body")!!.endsWith(" invites you to the live game show. Join tonight and win real prizes!"))
        assertTrue("{username}" !in intent.getStringExtra("sms_body")!!)
    }

    @Test
    fun helpOpensAnEmailToTheHelpDesk() {
        AppDriver.tap(settings(), "Help")
        val intent = started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The recipient comes from the app's help_email string resource, so the check holds
        // whatever address that resource carries.
        assertEquals("mailto:" + app.getString(R.string.help_email), intent.dataString)
        assertEquals("Help", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun rateUsOpensTheStoreListing() {
        AppDriver.tap(settings(), "Rate us")
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market", intent.data!!.scheme)
    }

    @Test
    fun mediaLinkPlaysTheVideoWithItsAction() {
        val video = "${BackendStandIn.base}/media/promo.mp4"
        // The video address travels in the id parameter, and the media page must carry it
        // unchanged in its mediaId extra.
        receive("https://deeplink.example/app/media?id=$video")
        val page = AppDriver.nextActivity()
        assertTrue(page is MediaActivity)
        assertEquals(video, page.intent.getStringExtra("mediaId"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.textureView).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.actionContainer).visibility)
        // The video request is awaited after the page is already showing. Back then has to hand
        // over to a home activity.
        AppDriver.waitUntil("the video") { called("/media/promo.mp4") }
        AppDriver.tap(page, page.findViewById<View>(R.id.backContainer))
        assertTrue(AppDriver.nextActivity() is HomeActivity)
    }

    @Test
    fun mediaBannerTapOpensTheMediaPage() {
        val home = lobby()
        AppDriver.tap(home, "Next show")
        val page = AppDriver.nextActivity()
        assertTrue(page is MediaActivity)
        assertEquals("${BackendStandIn.base}/media/promo.mp4", page.intent.getStringExtra("mediaId"))
    }

    @Test
    fun webLinkOpensTheWebPage() {
        val url = "${BackendStandIn.base}/media/page.png"
        receive("https://deeplink.example/app/web?id=$url")
        val page = AppDriver.nextActivity()
        assertTrue(page is WebViewActivity)
        assertEquals(url, page.intent.getStringExtra("linkKey"))
    }

    @Test
    fun backFromAWebPageOpenedByALinkReturnsToTheLobby() {
        receive("https://deeplink.example/app/web?id=${BackendStandIn.base}/media/page.png")
        // Back on the web page must start the home screen with FLAG_ACTIVITY_CLEAR_TASK; the
        // and-test is non-zero only when that bit is set.
        AppDriver.nextActivity().onBackPressed()
        val home = started()
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aJoinLinkReceivedAtStartIsSentOverTheSocket() {
        receive("https://streamshow.example/app/joingame?id=g1")
        // The id from the link must reach the socket as gameId in exactly one joinGame frame.
        AppDriver.waitUntil("the joinGame message") { AppDriver.sent("joinGame").isNotEmpty() }
        assertEquals("{\"type\":\"joinGame\",\"payload\":{\"gameId\":\"g1\"}}", AppDriver.sent("joinGame").single())
    }

    @Test
    fun lobbyLinkOpensTheLobby() {
        receive("https://deeplink.example/app/lobby")
        opens(R.id.homeFragment)
    }

    @Test
    fun storeLinkOpensTheStore() {
        receive("https://deeplink.example/app/store")
        opens(R.id.storeFragment)
    }

    @Test
    fun secondaryViewLinkOpensTheGenericPage() {
        // A secondary view link lands on the generic template container, and its rows show only
        // once the named page has loaded into it.
        val home = receive("https://deeplink.example/app/view?type=secondary&controller=lobby&page=schedule&view=schedule")
        AppDriver.waitUntil("the schedule page") { destination(home) == R.id.genericTemplateContainerFragment }
        AppDriver.waitUntil("its rows") { "Coming up" in AppDriver.screenTexts(home) }
    }

    @Test
    fun inboxLinkOpensTheInbox() {
        receive("https://deeplink.example/app/inbox")
        opens(R.id.inboxFragment)
    }

    @Test
    fun referralLinkOpensTheReferralPage() {
        receive("https://deeplink.example/app/referral")
        opens(R.id.referralFragment)
    }

    @Test
    fun usernameLinkOpensTheUsernamePage() {
        receive("https://deeplink.example/app/setusername")
        opens(R.id.usernameFragment)
    }

    @Test
    fun cashoutLinkOpensTheCashoutPage() {
        receive("https://deeplink.example/app/cashout")
        opens(R.id.cashoutFragment)
    }

    @Test
    fun registerLinksOpenTheirSignUp() {
        // registeremail must select the email_auth type, and authed=true must arrive as a true
        // authed_key extra.
        receive("https://deeplink.example/app/registeremail?authed=true")
        val auth = AppDriver.nextActivity()
        assertTrue(auth is AuthActivity)
        assertEquals("email_auth", auth.intent.getStringExtra("auth_type_key"))
        assertTrue(auth.intent.getBooleanExtra("authed_key", false))
    }

    @Test
    fun aLinkThatNamesNoPageLeavesTheLobby() {
        // An unknown page starts no activity within a second and leaves navigation on the lobby
        // fragment.
        val home = receive("https://deeplink.example/app/nowhere")
        AppDriver.pass(1000)
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertEquals(R.id.homeFragment, destination(home))
    }

    @Test
    fun inboxButtonOpensTheInbox() {
        AppDriver.tap(lobby(), "Inbox")
        opens(R.id.inboxFragment)
    }

    @Test
    fun fullScheduleFooterOpensTheSchedulePage() {
        val home = lobby()
        AppDriver.tap(home, "Full schedule")
        // The schedule footer navigates inside the current home screen, so the destination is read
        // from it rather than from a newly started one.
        AppDriver.waitUntil("the schedule page") { destination(home) == R.id.genericTemplateContainerFragment }
    }

    @Test
    fun storeBannerOpensTheStore() {
        val home = lobby()
        AppDriver.tap(home, "New avatars in the store")
        opens(R.id.storeFragment)
    }

    @Test
    fun referralButtonOpensTheReferralPage() {
        val home = lobby()
        AppDriver.tap(home, "Profile")
        // The profile page is awaited by its wallet text before the referral row is tapped.
        AppDriver.waitUntil("the profile page") { "Your wallet" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "Enter a referral code")
        opens(R.id.referralFragment)
    }

    @Test
    fun settingsInboxButtonOpensTheInbox() {
        AppDriver.tap(settings(), "Inbox")
        opens(R.id.inboxFragment)
    }
}
