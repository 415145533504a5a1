package team.uptech.strimmerz

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.home.HomeActivity

@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @After
    fun stopServer() = BackendStandIn.shutdown()

    @Test
    fun guestButtonLogsInAndOpensHome() {
        AppDriver.startServer()
        val splash = AppDriver.launch()
        AppDriver.waitUntil("the splash buttons") { "Play as guest" in AppDriver.screenTexts(splash) }
        AppDriver.tap(splash, "Play as guest")
        AppDriver.waitUntil("guest login") { BackendStandIn.requests().any { it.path == "/loginguest" } && org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        val home = AppDriver.nextActivity()
        assertTrue(home is HomeActivity)
        AppDriver.waitUntil("the lobby page") { AppDriver.screenTexts(home).isNotEmpty() }
        println("Home: " + AppDriver.screenTexts(home))
    }
}
