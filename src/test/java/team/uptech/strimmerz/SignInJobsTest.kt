package team.uptech.strimmerz

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.auth.AuthActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewActivity

/**
 * The start, sign-in, session and logout jobs, run as a user runs them against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * The number as it is typed into the phone field.
     */
    private val phone = "2025550123"
    private val fullPhone = "12025550123"

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stopServer()

    /**
     * Launches the app, with an optional link, and waits for the phone button's text and for
     * disabledOverlay to be GONE. If there is no such view, the ?. gives null, which never equals
     * GONE, so the wait does not finish.
     */
    private fun splash(link: String? = null): Activity = AppDriver.launch(link).also { splash ->
        AppDriver.waitUntil("the splash buttons") {
            "Sign in with phone" in AppDriver.screenTexts(splash) && splash.findViewById<android.view.View>(R.id.disabledOverlay)?.visibility == android.view.View.GONE
        }
    }

    /**
     * Matches by prefix, so a path with a query string still counts, and so does any longer path
     * that starts with the same text.
     */
    private fun called(path: String) = BackendStandIn.requests().any { it.path.startsWith(path) }

    /** Enters the phone number; returns the sign-in screen as soon as it shows the code entry. */
    private fun enterPhone(): Activity {
        AppDriver.tap(splash(), "Sign in with phone")
        val auth = AppDriver.nextActivity()
        AppDriver.waitUntil("the country code") { auth.findViewById<TextView>(R.id.countryCodeET).text.length > 1 }
        AppDriver.type(auth, R.id.phoneNumberET, phone)
        AppDriver.waitUntil("Next enabled") { auth.findViewById<TextView>(R.id.nextBtn).isEnabled }
        AppDriver.tap(auth, "Next")
        // Both checks are needed: the code screen counts as shown only when its field exists and
        // the phone field is gone, so a screen caught midway between the two does not pass.
        AppDriver.waitUntil("the code screen") { auth.findViewById<TextView>(R.id.codeEntryET) != null && auth.findViewById<TextView>(R.id.phoneNumberET) == null }
        return auth
    }

    private fun enterPhoneAndCode(code: (String) -> String = { it }): Activity {
        val auth = enterPhone()
        AppDriver.type(auth, R.id.codeEntryET, code(BackendStandIn.lastCode(fullPhone)!!))
        AppDriver.waitUntil("Next enabled") { auth.findViewById<TextView>(R.id.nextBtn).isEnabled }
        AppDriver.tap(auth, "Next")
        // Waits only until the verify request was made, not for its answer, so callers check the
        // outcome themselves.
        AppDriver.waitUntil("the code checked") { called("/api/verifyphonecode") }
        return auth
    }

    private fun signUpWithPhone(): Activity {
        enterPhoneAndCode()
        return AppDriver.nextActivity().also { assertTrue(it is HomeActivity) }
    }

    private fun openSettings(home: Activity): Activity {
        AppDriver.waitUntil("the header") { home.findViewById<android.view.View>(R.id.settingsIV) != null }
        AppDriver.tap(home, home.findViewById<android.view.View>(R.id.settingsIV))
        AppDriver.waitUntil("the settings page") { "Settings" in AppDriver.screenTexts(home) }
        return home
    }

    @Test
    fun withStoredCredentialsTheAppLogsInStraightToHome() {
        signUpWithPhone()
        // A second launch after sign-up is expected to call login and go straight home, with no
        // tap on the splash.
        AppDriver.launch()
        AppDriver.waitUntil("the login") { called("/api/login") }
        assertTrue(AppDriver.nextActivity() is HomeActivity)
    }

    @Test
    fun anOutdatedBuildShowsTheUpdateDialog() {
        BackendStandIn.minBuild = 7000
        AppDriver.launch()
        AppDriver.waitUntil("the update dialog") { "Update needed" in AppDriver.dialogTexts() }
        assertFalse(called("/api/login"))
    }

    @Test
    fun guestButtonLogsInAndOpensHome() {
        AppDriver.tap(splash(), "Play as guest")
        assertTrue(AppDriver.nextActivity() is HomeActivity)
        // The guest login is checked at a path without the /api prefix that the other calls use.
        assertTrue(called("/loginguest"))
    }

    @Test
    fun termsLinkOpensItsPage() {
        val splash = splash()
        val links = splash.findViewById<TextView>(R.id.linksTV)
        val text = links.text as Spanned
        // Finds where the terms text starts in the links label and takes the one clickable span
        // there. single fails if there is none or more than one.
        val start = text.indexOf(splash.getString(R.string.terms_of_use))
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(links)
        val page = AppDriver.nextActivity()
        assertTrue(page is WebViewActivity)
        // The web screen must receive the terms link under the "linkKey" extra.
        assertEquals(splash.getString(R.string.terms_link), page.intent.getStringExtra("linkKey"))
    }

    @Test
    fun phoneSignUpVerifiesTheCodeAndOpensHome() {
        signUpWithPhone()
        assertTrue(called("/api/registerphone"))
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val auth = enterPhoneAndCode { "000000" }
        AppDriver.waitUntil("the message") { AppDriver.dialogTexts().any { it.startsWith("Wrong code") } }
        assertTrue(auth is AuthActivity)
    }

    @Test
    fun leavingTheCodeScreenAtOnceReturnsToThePhoneNumber() {
        val auth = enterPhone()
        auth.onBackPressed()
        // Back is pressed right after the code screen appears, and the short pass lets the step
        // back run before the wait for the phone field.
        AppDriver.pass(300)
        AppDriver.waitUntil("the phone number screen") { auth.findViewById<TextView>(R.id.phoneNumberET) != null }
    }

    @Test
    fun emailSignUpVerifiesTheCodeAndOpensHome() {
        AppDriver.tap(splash(), "Sign in with e-mail")
        val auth = AppDriver.nextActivity()
        AppDriver.type(auth, R.id.emailET, "ann@example.org")
        AppDriver.waitUntil("Next enabled") { auth.findViewById<android.view.View>(R.id.nextBtn).isEnabled }
        AppDriver.tap(auth, "Next")
        AppDriver.waitUntil("the code screen") { auth.findViewById<TextView>(R.id.codeEntryET) != null && auth.findViewById<TextView>(R.id.phoneNumberET) == null }
        AppDriver.type(auth, R.id.codeEntryET, BackendStandIn.lastCode("ann@example.org")!!)
        AppDriver.waitUntil("Next enabled") { auth.findViewById<android.view.View>(R.id.nextBtn).isEnabled }
        AppDriver.tap(auth, "Next")
        assertTrue(AppDriver.nextActivity() is HomeActivity)
        assertTrue(called("/api/verifyemailcode"))
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyCall() {
        AppDriver.tap(splash(), "Sign in with e-mail")
        val auth = AppDriver.nextActivity()
        AppDriver.type(auth, R.id.emailET, "not-an-email")
        // Fixed waits are used instead of waitUntil, since the expected outcome is that nothing
        // happens. Tapping the disabled Next must still send no registeremail call.
        AppDriver.pass(700)
        assertFalse(auth.findViewById<android.view.View>(R.id.nextBtn).isEnabled)
        AppDriver.tap(auth, "Next")
        AppDriver.pass(700)
        assertFalse(called("/api/registeremail"))
    }

    @Test
    fun usernameIsSavedAndTheScreenCloses() {
        val home = signUpWithPhone()
        AppDriver.tap(home, "Profile")
        AppDriver.waitUntil("the profile page") { "Your wallet" in AppDriver.screenTexts(home) }
        AppDriver.tap(home, "Choose a username")
        val screen = AppDriver.nextActivity()
        AppDriver.waitUntil("the username screen") { screen.findViewById<TextView>(R.id.usernameET) != null }
        assertFalse(screen.findViewById<android.view.View>(R.id.nextBtn).isEnabled)
        // "ab" must be refused through errorTV. "ann_plays" must be accepted, with the screen
        // closing, and the last username request must carry it.
        AppDriver.type(screen, R.id.usernameET, "ab")
        AppDriver.tap(screen, screen.findViewById<android.view.View>(R.id.nextBtn))
        AppDriver.waitUntil("the refusal") { screen.findViewById<TextView>(R.id.errorTV)?.visibility == android.view.View.VISIBLE }
        AppDriver.type(screen, R.id.usernameET, "ann_plays")
        AppDriver.tap(screen, screen.findViewById<android.view.View>(R.id.nextBtn))
        AppDriver.waitUntil("the screen closed") { screen.findViewById<TextView>(R.id.usernameET) == null }
        assertTrue(BackendStandIn.requests().last { it.path == "/api/username" }.body.contains("ann_plays"))
    }

    @Test
    fun aRecreatedScreenGetsItsComponentsBack() {
        val home = signUpWithPhone()
        val state = android.os.Bundle()
        // Writes the DI container's state into a bundle, then drops the authorized component, so
        // only the bundle can bring it back when the home screen is rebuilt with it as saved
        // state.
        StrimmerzApplication.diContainer.serializeState(state)
        StrimmerzApplication.diContainer.authorizedComponent = null
        val restored = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup(state).get()
        assertNotNull(StrimmerzApplication.diContainer.authorizedComponent)
        assertFalse(restored.isFinishing)
    }

    @Test
    fun logoutLinkSignsOutAndReturnsToTheSplash() {
        val home = openSettings(signUpWithPhone())
        AppDriver.tap(home, "Log out")
        AppDriver.waitUntil("the logout") { called("/api/logout") }
        assertTrue(AppDriver.nextActivity() is SplashActivity)
        // Relaunching after logout must make no login call within 1500 ms.
        AppDriver.launch()
        AppDriver.pass(1500)
        assertFalse(called("/api/login"))
    }
}
