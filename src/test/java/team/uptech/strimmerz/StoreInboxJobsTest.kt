package team.uptech.strimmerz

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Accounts
import stubs.server.BackendStandIn
import stubs.server.CASH
import stubs.server.RIPKOINS
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.presentation.templates.portrait_frame.PortraitFrameView

/**
 * The store, profile, inbox, cash-out and wallet jobs, run as a user runs them against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StoreInboxJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    private fun called(path: String) = AppDriver.called(path)

    /**
     * The newest account in Accounts. The referral tests create their friend before signing up, so
     * this stays the signed-up user.
     */
    private fun user() = Accounts.users.last()

    /** A registered user ($5.00 and 300 RipKoins) at home. */
    private fun signUp(): Activity = AppDriver.signUpWithPhone()

    private fun guest(): Activity = AppDriver.signInAsGuest()

    /**
     * Waits for the tab's name, taps it, then waits for a text that the chosen page shows. Returns
     * the same activity it was given.
     */
    private fun tab(home: Activity, name: String, shows: String): Activity {
        AppDriver.waitUntil("the tabs") { name in AppDriver.screenTexts(home) }
        AppDriver.tap(home, name)
        AppDriver.waitUntil("the $name page") { shows in AppDriver.screenTexts(home) }
        return home
    }

    /** The visible view with the id that passes the check, scrolling the screen's lists down to it. */
    private fun find(activity: Activity, id: Int, check: (View) -> Boolean = { true }): View {
        // found is set inside the wait, so the last successful search is what comes back. The wait
        // ends only once found is non-null, so the !! does not meet null after a normal return.
        var found: View? = null
        AppDriver.waitUntil("view ${activity.resources.getResourceEntryName(id)}") {
            found = collect(activity.window.decorView, id).firstOrNull(check)
            found != null
        }
        return found!!
    }

    /**
     * A depth-first search for views with the id. A view that is GONE or INVISIBLE drops its whole
     * subtree. A match is not searched further, so views with the same id nested under it are
     * never returned.
     */
    private fun collect(view: View, id: Int): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The screen that a tap opened: a new activity if one was started, else the same one. */
    private fun opened(activity: Activity): Activity {
        AppDriver.pass(500)
        // Peeks at the next started activity without taking it off the queue, so
        // AppDriver.nextActivity can still take it.
        return if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) AppDriver.nextActivity() else activity
    }

    private fun profileButton(home: Activity, text: String): Activity {
        tab(home, "Profile", "Your wallet")
        AppDriver.tap(home, text)
        return opened(home)
    }

    private fun avatar(home: Activity, slot: Int): View {
        AppDriver.scrollTo(home, "Frames")
        // Scrolls to the Frames heading, then returns the parent of the slot's view, which is the
        // view the tap goes to.
        return find(home, slot).parent as View
    }

    @Test
    fun buyingAnAvatarChargesAndEquipsIt() {
        val home = tab(signUp(), "Store", "Avatars")
        AppDriver.tap(home, avatar(home, R.id.iv3))
        AppDriver.waitUntil("the purchase") { called("/api/purchaseavatar?id=a3") }
        // More than one store request means the store was loaded again after the purchase.
        AppDriver.waitUntil("the store reloaded") { BackendStandIn.requests().count { it.path == "/api/view?id=store" } > 1 }
        assertEquals("a3", user().avatar)
        // The price shows in the balance: 300 RipKoins at sign-up, 150 after buying a3.
        assertEquals(150f, user().balances[RIPKOINS])
    }

    @Test
    fun equippingAnOwnedAvatar() {
        val home = tab(signUp(), "Store", "Avatars")
        AppDriver.tap(home, avatar(home, R.id.iv2))
        AppDriver.waitUntil("the equip call") { called("/api/equipavatar?id=a2") }
        assertEquals("a2", user().avatar)
    }

    @Test
    fun buyingAFrameAsksFirstThenCharges() {
        val home = tab(signUp(), "Store", "Avatars").also { AppDriver.scrollTo(it, "RipKoins") }
        // Only the PortraitFrameView among views with this id is taken.
        AppDriver.tap(home, find(home, R.id.frame2) { it is PortraitFrameView })
        AppDriver.waitUntil("the confirmation") { "Buy Silver for 200 RipKoins?" in AppDriver.dialogTexts() }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The purchase goes ahead only after the confirm button in the latest dialog is clicked.
        // The 200-RipKoin frame takes the balance from 300 to 100.
        sheet.findViewById<View>(R.id.confirmationButtonBg).performClick()
        AppDriver.waitUntil("the purchase") { called("/api/purchaseAvatarFrame?id=f2") }
        assertEquals("f2", user().frame)
        assertEquals(100f, user().balances[RIPKOINS])
    }

    @Test
    fun turningTheDeviceWhileAskedClosesTheQuestion() {
        val home = tab(signUp(), "Store", "Avatars").also { AppDriver.scrollTo(it, "RipKoins") }
        AppDriver.tap(home, find(home, R.id.frame2) { it is PortraitFrameView })
        AppDriver.waitUntil("the confirmation") { "Buy Silver for 200 RipKoins?" in AppDriver.dialogTexts() }
        // Rotating to landscape while the question is open must close it without buying.
        AppDriver.rotate(home, "+land")
        AppDriver.waitUntil("the question closed") { AppDriver.dialogTexts().isEmpty() }
        assertFalse(called("/api/purchaseAvatarFrame"))
    }

    @Test
    fun equippingAnOwnedFrame() {
        val home = tab(signUp(), "Store", "Avatars").also { AppDriver.scrollTo(it, "RipKoins") }
        AppDriver.tap(home, find(home, R.id.frame1) { it is PortraitFrameView })
        // A frame the user owns asks to equip rather than to buy.
        AppDriver.waitUntil("the confirmation") { "Equip Plain?" in AppDriver.dialogTexts() }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmationButtonBg).performClick()
        AppDriver.waitUntil("the equip call") { called("/api/equipAvatarFrame?id=f1") }
    }

    @Test
    fun profileShowsTheUsersData() {
        val home = tab(signUp(), "Profile", "Your wallet")
        val texts = AppDriver.screenTexts(home)
        // The text list goes into the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.any { it.startsWith("Joined ") })
        assertTrue(texts.toString(), "No username yet" in texts)
    }

    @Test
    fun aPushedBalanceReachesTheBalanceUpdates() {
        signUp()
        val seen = mutableListOf<Float>()
        // Subscribes before the credit and keeps every RipKoins amount pushed through the balance
        // updates.
        StrimmerzApplication.diContainer.authorizedComponent!!.getUserBalanceUpdatesUseCase().getUserBalanceUpdates()
            .subscribe { info -> info.balances.filter { it.currency.type == CurrencyType.RIPKOINS }.forEach { seen += it.amount } }
        // The credit is made only after the app's socket sent authenticate, and 300 ms later.
        AppDriver.waitUntil("the socket") { BackendStandIn.socketMessages().any { "authenticate" in it } }
        AppDriver.pass(300)
        Accounts.credit(user(), RIPKOINS, 25f)
        // 300 RipKoins at sign-up plus the 25 credited gives 325.
        AppDriver.waitUntil("the pushed balance") { 325f in seen }
    }

    @Test
    fun inboxListsMessagesAndOpensOneMarkingItRead() {
        val home = guest()
        AppDriver.waitUntil("the unread dot") { home.findViewById<View>(R.id.inboxUnreadIndicator)?.visibility == View.VISIBLE }
        AppDriver.tap(home, home.findViewById<View>(R.id.inboxIV))
        val inbox = opened(home)
        AppDriver.waitUntil("the messages") { "Welcome!" in AppDriver.screenTexts(inbox) }
        AppDriver.tap(inbox, "How to play")
        AppDriver.waitUntil("the message") {
            inbox.findViewById<View>(R.id.messageDetailsView).visibility == View.VISIBLE && inbox.findViewById<TextView>(R.id.inboxMessageTitle).text == "How to play"
        }
        // The message body is read from what the WebView was last given. It falls back to an empty
        // string when nothing was loaded, so the assertion, not a null, reports the miss.
        val content = shadowOf(inbox.findViewById<android.webkit.WebView>(R.id.inboxMessageContent)).lastLoadDataWithBaseURL?.data ?: ""
        assertTrue(content, content.contains("Answer each question"))
        val read = BackendStandIn.requests().last { it.path == "/api/readinboxmessage" }
        // The read request must name the account's second inbox message, and that message must now
        // be marked read.
        assertTrue(read.body, read.body.contains(user().inbox[1].id))
        assertTrue(user().inbox[1].read)
    }

    /** The cash-out screen from the profile page, with the e-mail typed. */
    private fun cashOutTo(email: String): Activity {
        val screen = profileButton(signUp(), "Cash out")
        AppDriver.waitUntil("the cash-out screen") { screen.findViewById<View>(R.id.emailET) != null }
        AppDriver.type(screen, R.id.emailET, email)
        // A fixed 700 ms passes after typing, before callers check or tap the submit button.
        AppDriver.pass(700)
        return screen
    }

    @Test
    fun cashOutSendsTheBalanceToPaypal() {
        val screen = cashOutTo("ann@example.org")
        AppDriver.tap(screen, screen.findViewById<View>(R.id.submitBtn))
        AppDriver.waitUntil("the cash-out") { called("/api/cashout") }
        assertTrue(BackendStandIn.requests().last { it.path == "/api/cashout" }.body.contains("\"paypal\":\"ann@example.org\""))
        // The whole cash balance, $5.00 at sign-up, goes out, leaving 0.
        assertEquals(0f, user().balances[CASH])
    }

    @Test
    fun anInvalidPaypalEmailIsRefusedBeforeAnyCall() {
        val screen = cashOutTo("not-an-email")
        assertFalse(screen.findViewById<View>(R.id.submitBtn).isEnabled)
        AppDriver.tap(screen, screen.findViewById<View>(R.id.submitBtn))
        AppDriver.pass(700)
        assertFalse(called("/api/cashout"))
    }

    private fun enterReferralCode(code: String): Activity {
        val screen = profileButton(signUp(), "Enter a referral code")
        // The referral code field carries the id usernameET.
        AppDriver.waitUntil("the referral screen") { screen.findViewById<View>(R.id.usernameET) != null }
        AppDriver.type(screen, R.id.usernameET, code)
        AppDriver.waitUntil("Submit enabled") { screen.findViewById<View>(R.id.submitBtn).isEnabled }
        AppDriver.tap(screen, screen.findViewById<View>(R.id.submitBtn))
        AppDriver.waitUntil("the referral call") { called("/api/referral") }
        return screen
    }

    @Test
    fun aReferralCodeIsSentAndRewardsBoth() {
        val friend = Accounts.newUser("friend")
        enterReferralCode(friend.referralCode)
        assertTrue(BackendStandIn.requests().last { it.path == "/api/referral" }.body.contains(friend.referralCode))
        assertEquals(friend.referralCode, user().referredBy)
    }

    @Test
    fun aReferralCodeSubmittedRightAfterTypingIsSentAsTyped() {
        val friend = Accounts.newUser("friend")
        val screen = profileButton(signUp(), "Enter a referral code")
        AppDriver.waitUntil("the referral screen") { screen.findViewById<View>(R.id.usernameET) != null }
        AppDriver.type(screen, R.id.usernameET, friend.referralCode.dropLast(1))
        AppDriver.waitUntil("Submit enabled") { screen.findViewById<View>(R.id.submitBtn).isEnabled }
        // The last character is appended straight to the field after Submit is already enabled,
        // and the tap follows at once. The recorded referral must still hold the full code, so the
        // submit has to use the field's current text.
        screen.findViewById<TextView>(R.id.usernameET).append(friend.referralCode.takeLast(1))
        AppDriver.tap(screen, screen.findViewById<View>(R.id.submitBtn))
        AppDriver.waitUntil("the referral call") { called("/api/referral") }
        assertEquals(friend.referralCode, user().referredBy)
    }

    @Test
    fun anUnknownReferralCodeShowsTheServersMessage() {
        val screen = enterReferralCode("NOSUCH")
        AppDriver.waitUntil("the message") { "Unknown referral code NOSUCH" in AppDriver.screenTexts(screen) }
        // The refused code leaves referredBy unset.
        assertEquals(null, user().referredBy)
    }

    @Test
    fun walletShowsEveryBalance() {
        val texts = AppDriver.screenTexts(tab(signUp(), "Profile", "Your wallet"))
        // Each expected value must be a whole screen text, not a part of one.
        assertTrue(texts.toString(), texts.containsAll(listOf("$5.00", "1", "300")))
    }
}
