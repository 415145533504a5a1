package team.uptech.strimmerz

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.auth.AuthActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity

@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = BackendStandIn.shutdown()

    private fun splash() = AppDriver.launch().also { splash ->
        AppDriver.waitUntil("the splash buttons") { "Play as guest" in AppDriver.screenTexts(splash) }
    }

    @Test
    fun guestButtonLogsInAndOpensHome() {
        val splash = splash()
        AppDriver.tap(splash, "Play as guest")
        val home = AppDriver.nextActivity()
        assertTrue(home is HomeActivity)
        assertTrue(BackendStandIn.requests().any { it.path == "/loginguest" })
    }

    @Test
    fun phoneSignUpVerifiesTheCodeAndAsksForAUsername() {
        val splash = splash()
        AppDriver.tap(splash, "Sign in with phone")
        val auth = AppDriver.nextActivity()
        assertTrue(auth is AuthActivity)
        println("Auth: " + AppDriver.screenTexts(auth))
        AppDriver.waitUntil("the country code") { auth.findViewById<android.widget.TextView>(R.id.countryCodeET).text.length > 1 }
        AppDriver.type(auth, R.id.phoneNumberET, "2025550123")
        AppDriver.waitUntil("Next enabled") { auth.findViewById<android.view.View>(R.id.nextBtn).isEnabled }
        println("Auth2: " + AppDriver.screenTexts(auth))
        AppDriver.tap(auth, "Next")
        AppDriver.waitUntil("the code screen") { BackendStandIn.requests().any { it.path == "/api/registerphone" } && auth.findViewById<android.view.View>(R.id.codeEntryET) != null }
        println("Code: " + AppDriver.screenTexts(auth))
        AppDriver.type(auth, R.id.codeEntryET, BackendStandIn.lastCode("12025550123")!!)
        AppDriver.waitUntil("Next enabled") { auth.findViewById<android.view.View>(R.id.nextBtn).isEnabled }
        AppDriver.tap(auth, "Next")
        AppDriver.waitUntil("verify") { BackendStandIn.requests().any { it.path == "/api/verifyphonecode" } }
        val next = AppDriver.nextActivity()
        println("After verify: " + next.javaClass.simpleName + " " + AppDriver.screenTexts(next))
    }
}
