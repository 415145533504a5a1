package team.uptech.strimmerz

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity

/**
 * The start (README): the launcher from the manifest shows the splash screen with the buttons that
 * the backend sends. `-Dstart.link=<link>` opens a link the way the app receives one.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stopServer() = AppDriver.stopServer()

    @Test
    fun launcherShowsTheSplashButtonsThatTheServerSends() {
        AppDriver.startServer()
        val activity = AppDriver.launch(System.getProperty("start.link"))

        AppDriver.waitUntil("the splash buttons") { "Play as guest" in AppDriver.screenTexts(activity) }
        println("Screen: " + AppDriver.screenTexts(activity))

        assertTrue(activity is SplashActivity)
        assertTrue(BackendStandIn.requests().any { it.path == "/loginoptions" })
    }
}
