package team.uptech.strimmerz

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn

/**
 * The home jobs (J9-J13): the shell with its tabs and header, the template pages, and the links that
 * a tap on a template runs, as a user runs them against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    /**
     * Signs in as a guest and hands back the home activity only once the lobby shows Featured, so
     * every test starts from a loaded lobby.
     */
    private fun home(): Activity = AppDriver.signInAsGuest().also { home ->
        AppDriver.waitUntil("the lobby") { "Featured" in AppDriver.screenTexts(home) }
    }

    private fun called(path: String) = AppDriver.called(path)

    private fun sent(type: String) = AppDriver.sent(type)

    /**
     * Turns scrollTo's AssertionError into false, so the caller can fail with the row's text as
     * its message; any other exception still propagates.
     */
    private fun showsAfterScroll(activity: Activity, text: String) = try { AppDriver.scrollTo(activity, text); true } catch (e: AssertionError) { false }

    @Test
    fun bottomTabsSwitchBetweenLobbyStoreAndProfile() {
        val home = home()
        AppDriver.tap(home, "Store")
        AppDriver.waitUntil("the store page") { "Avatars" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "Profile")
        AppDriver.waitUntil("the profile page") { AppDriver.screenTexts(home).any { it.startsWith("Joined ") } }
        AppDriver.tap(home, "Home")
        AppDriver.waitUntil("the lobby again") { "Featured" in AppDriver.screenTexts(home) }
        // Both pages must have been fetched by id; the return to Home is checked by its text only.
        assertTrue(called("/api/view?id=store") && called("/api/view?id=profile"))
    }

    @Test
    fun headerMarksUnreadInboxMessages() {
        val home = home()
        AppDriver.waitUntil("the unread mark") { home.findViewById<View>(R.id.inboxUnreadIndicator)?.visibility == View.VISIBLE }
        assertTrue(called("/api/checkinboxunread"))
    }

    @Test
    fun bottomBarTakesThePageThemesColours() {
        val bar = home().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigationView)
        // The cast fails with ClassCastException if the bar's background is any drawable other
        // than a plain colour.
        assertEquals(android.graphics.Color.parseColor("#111827"), (bar.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals(android.graphics.Color.WHITE, bar.itemTextColor!!.defaultColor)
    }

    @Test
    fun balanceReachesTheUsersWallet() {
        home()
        // authorizedComponent is set only after sign-in, hence home() first. RxJava's test()
        // subscribes an observer that records every value, and the last one is checked so that an
        // earlier emission cannot decide the result.
        val balances = StrimmerzApplication.diContainer.authorizedComponent!!.getUserBalanceUpdatesUseCase().getUserBalanceUpdates().test()
        AppDriver.waitUntil("the balance") { balances.values().isNotEmpty() }
        assertEquals("300", balances.values().last().ripkoins())
        assertTrue(called("/api/balance"))
    }

    @Test
    fun lobbyShowsEverySectionAndRow() {
        val home = home()
        listOf("Claim 50 RipKoins", "New avatars in the store", "Hi Guest1001!", "Inbox", "Invite friends", "Full schedule").forEach {
            assertTrue(it, showsAfterScroll(home, it))
        }
    }

    @Test
    fun aPageLinkOpensTheGenericPageById() {
        val home = home()
        AppDriver.tap(home, "Practice")
        AppDriver.waitUntil("the quiz page") { "Paris" in AppDriver.screenTexts(home) }
        assertTrue(called("/api/view?id=quiz"))
    }

    @Test
    fun genericRestLinkCallsTheServerAndRefreshesThePage() {
        val home = home()
        AppDriver.tap(home, "Claim 50 RipKoins")
        AppDriver.waitUntil("the refreshed lobby") { showsAfterScroll(home, "Bonus claimed") }
        assertTrue(called("/api/genericrest?action=claimBonus"))
        // Two lobby loads: the first when the lobby opens, the second the refresh that the claim
        // triggers.
        assertEquals(2, BackendStandIn.requests().count { it.path == "/api/view?id=lobby" })
    }

    @Test
    fun genericRestLinkThatFailsLeavesThePageAsItIs() {
        val home = home()
        AppDriver.tap(home, "Claim 50 RipKoins")
        AppDriver.waitUntil("the refreshed lobby") { showsAfterScroll(home, "Bonus claimed") }
        AppDriver.pass(1500) // past the click throttle and the list's update
        AppDriver.tap(home, "Bonus claimed")
        // Tapping the renamed row makes a second claimBonus call. The lobby count must still be
        // two a second later, so that call brought no refresh, and no dialog may be open.
        AppDriver.waitUntil("the second call") { BackendStandIn.requests().count { it.path == "/api/genericrest?action=claimBonus" } == 2 }
        AppDriver.pass(1000)
        assertEquals(2, BackendStandIn.requests().count { it.path == "/api/view?id=lobby" })
        assertTrue(AppDriver.dialogTexts().isEmpty())
    }

    @Test
    fun genericWsLinkIsSentOverTheSocket() {
        val home = home()
        AppDriver.tap(home, "Practice")
        AppDriver.waitUntil("the quiz page") { "Paris" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "Paris")
        AppDriver.waitUntil("the genericws message") { sent("genericws").isNotEmpty() }
        // The frame must match exactly, with the question and answer inside payload and no other
        // fields.
        assertEquals("{\"type\":\"genericws\",\"payload\":{\"question\":\"1\",\"answer\":\"0\"}}", sent("genericws").single())
    }

    @Test
    fun pagesAreReloadedWhenTheAppReturns() {
        val home = home()
        // A lambda, so the count is read afresh on every poll instead of once.
        val loads = { BackendStandIn.requests().count { it.path == "/api/view?id=lobby" } }
        val before = loads()
        // Runs pause, stop, restart, start and resume on the same activity, as when the app goes
        // to the background and comes back, without recreating it.
        android.app.Instrumentation().apply { callActivityOnPause(home); callActivityOnStop(home); callActivityOnRestart(home); callActivityOnStart(home); callActivityOnResume(home) }
        AppDriver.waitUntil("the lobby reloaded") { loads() > before }
    }

    @Test
    fun showStatusLinkIsSentOverTheSocket() {
        val home = home()
        AppDriver.tap(home, "Full schedule")
        AppDriver.waitUntil("the schedule page") { "Coming up" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "Show status")
        AppDriver.waitUntil("the getShowStatus message") { sent("getShowStatus").isNotEmpty() }
        // The frame itself is the assertion message, so a failure shows what was actually sent.
        assertTrue(sent("getShowStatus").single(), sent("getShowStatus").single().contains("\"gameId\":\"show-0\""))
    }
}
