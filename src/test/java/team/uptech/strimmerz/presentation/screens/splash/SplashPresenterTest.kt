/*
 * Builds a SplashPresenter from fakes in attach(), whose parameters choose the minimum app
 * version, the stored login result and a start deep link. One View object serves as both the view
 * and the navigator. It records rendered SplashProps, and its dialogs and direct navigation calls
 * go into shown. recordingNavigator writes each navigator call as a string into links. The
 * authorization callback appends each token and user pair to authorized. Every scheduler is the
 * trampoline, so the version check, the login and the splash content all finish inside attach. The
 * tests call clock.pass() after each button click.
 */
package team.uptech.strimmerz.presentation.screens.splash

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.api.model.response.SplashButton
import team.uptech.strimmerz.data.api.model.response.SplashContentResponse
import team.uptech.strimmerz.data.deeplink.DeeplinkStorage
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface
import team.uptech.strimmerz.domain.app_start.AppVersionUseCase
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface
import team.uptech.strimmerz.domain.auth.model.LoginResultInfo
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.session.SessionGatewayInterface
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.deeplink.NavigationDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor
import team.uptech.strimmerz.presentation.recordingNavigator

/** The splash: version check, login on start, the server's buttons. Robolectric: analytics, android.net.Uri. */
@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {

    @get:Rule
    val clock = RxClock()

    /**
     * The presenter treats a click on this link as guest login, not as a deep link. The guest test
     * expects a guest authorization and openHome.
     */
    private val guestLink = "https://streamapp.example/app/loginguest"
    /**
     * Clicking this link goes through the deeplink executor chain, and the test expects it to be
     * recorded as openRegisterWithEmail(false).
     */
    private val emailLink = "https://deeplink.example/app/registeremail"
    private val links = mutableListOf<String>()
    private val authorized = mutableListOf<Pair<String, User>>()
    /**
     * The user that loginAsGuest returns, so the guest test can compare the authorized pair
     * against it.
     */
    private val guest = User("guest1", null, null, null, null, "g1")

    /**
     * Implements both roles so that attach can hand the same object to attachNavigator and
     * attachView. This lets shown capture the close and home calls together with the dialogs.
     */
    private class View : ShownErrors(), SplashViewInterface, SplashNavigator {
        val rendered = mutableListOf<SplashProps>()
        val shown = mutableListOf<String>()
        val clicks = PublishSubject.create<String>()
        override val adId: Single<String> = Single.just("ad-1")
        override fun buttonClicks() = clicks
        override fun linksClicks() = PublishSubject.create<Link>()
        override fun rulesClicks() = PublishSubject.create<Any>()
        override fun renderButtons(splashProps: SplashProps) { rendered += splashProps }
        override fun showUpdateAppDialog(message: String, appId: String) { shown += "update: $message" }
        override fun close() { shown += "close" }
        override fun openHome() { shown += "home" }
        override fun goToTerms() = Unit
        override fun goToPrivacy() = Unit
        override fun goToRegister(registerType: RegisterType) = Unit
        override fun goToRules() = Unit
    }

    /**
     * This view is shared by every attach in a test. The last test attaches twice, and the second
     * assertion sees the output of both attaches.
     */
    private val screen = View()

    /**
     * With the defaults, minVersion 10 passes the check against the 10 given to AppVersionUseCase,
     * and login null leaves the credentials empty.
     */
    private fun attach(minVersion: Int = 10, login: LoginResultInfo? = null, deeplink: String? = null): SplashPresenter {
        val now = Schedulers.trampoline()
        val navigator = recordingNavigator(links)
        val versions = object : AppVersionGatewayInterface {
            // 10 passes the version check and 11 fails it, which is what the outdated-version test
            // uses.
            override fun getMinAppVersion() = Single.just(minVersion)
        }
        val auth = object : AuthGatewayInterface by unimplemented() {
            // login!! throws if login was left null. Tests that omit login use empty credentials
            // and expect this method not to be reached.
            override fun login(phoneNumber: String?, verificationCode: String?, email: String?, emailVerificationCode: String?,
                               vendorId: String?, advertisingId: String) = Single.just(login!!)
        }
        val session = object : SessionGatewayInterface by unimplemented() {
            override fun isFirstAppOpen() = false
        }
        // Non-empty credentials are what make LoginUseCase attempt a login at start. Empty
        // UserCredentials leave the user logged out.
        val credentials = FakeCredentialsGateway(if (login == null) UserCredentials() else UserCredentials("100", "1234"))
        val splash = object : SplashGatewayInterface {
            // The server sends two buttons. The first test expects them in this order, converted
            // one-to-one into Button values.
            override fun getSplashContents(advertisingId: String) = Single.just(SplashContentResponse(true, listOf(
                SplashButton("#222222", "#FFFFFF", "Play as guest", guestLink),
                SplashButton("#00AA00", "#000000", "Sign up with e-mail", emailLink))))
            override fun loginAsGuest(advertisingId: String) = Single.just("guest-jwt" to guest)
        }
        val network = object : NetworkDeeplinkExecutorInterface {
            // Reports every link as not executed, so the handling of each link is left to the rest
            // of SplashDeeplinkExecutor.
            override fun executeNetworkDeeplink(link: String, fromView: HomeViewType?) =
                Single.just(DeeplinkExecutionResult(executed = false))
        }
        val storage = DeeplinkStorage()
        // storage is passed both here and to the presenter, so the navigation executor and the
        // presenter see the same DeeplinkStorage.
        val executor = SplashDeeplinkExecutor(network, NavigationDeeplinkExecutor(navigator, storage), navigator, now)
        // The callback records each token and user pair. The one parameter given unimplemented()
        // is never exercised by these tests.
        return SplashPresenter(AppVersionUseCase(versions, 10), now, navigator, { token, user -> authorized += token to user },
            LoginUseCase(auth, credentials, session), storage, splash, executor, unimplemented(), deeplink)
            .apply {
                // The navigator is attached before the view, so it is in place when start-up work
                // run by the trampoline navigates. The stored-login test records its navigation
                // during attach.
                attachNavigator(screen)
                attachView(screen)
            }
    }

    @Test
    fun serverButtonsAreShownAndEnabledOnceThereIsNoLogin() {
        attach()
        // The first render holds three buttons and has them disabled. The last render holds
        // exactly the two server buttons, enabled, because no login is stored.
        assertEquals(3, screen.rendered.first().buttons.size)
        assertFalse(screen.rendered.first().buttonsEnabled)
        assertEquals(SplashProps(listOf(Button("#222222", "#FFFFFF", "Play as guest", guestLink),
            Button("#00AA00", "#000000", "Sign up with e-mail", emailLink)), true), screen.rendered.last())
    }

    @Test
    fun outdatedVersionAsksForAnUpdateAndKeepsTheButtonsOff() {
        // A stored login is given, yet the version check fails. The test expects only the update
        // dialog, buttons that stay disabled and no authorization.
        attach(minVersion = 11, login = LoginResultInfo(true, "jwt", "u1"))
        assertEquals(listOf("update: Please update the app to the latest version to proceed"), screen.shown)
        assertFalse(screen.rendered.last().buttonsEnabled)
        assertTrue(authorized.isEmpty())
    }

    @Test
    fun storedLoginOpensTheLobby() {
        // The test expects "ann" to become the User's first field, "u1" its last and "jwt" the
        // token. It also expects the lobby to open through the navigator and the splash to close.
        attach(login = LoginResultInfo(true, "jwt", "u1", "ann"))
        assertEquals(listOf("jwt" to User("ann", null, null, null, null, "u1")), authorized)
        assertEquals(listOf("openLobby()"), links)
        assertEquals(listOf("close"), screen.shown)
    }

    @Test
    fun guestButtonLogsInAsGuestAndOtherButtonsRunTheirLinks() {
        attach()
        // The guest login authorizes the guest user and calls openHome on the screen rather than
        // on the navigator. The buttons are enabled again afterwards.
        screen.clicks.onNext(guestLink)
        clock.pass()
        assertEquals(listOf("guest-jwt" to guest), authorized)
        assertEquals(listOf("home"), screen.shown)
        assertTrue(screen.rendered.last().buttonsEnabled)

        // links is still empty at this point, which shows the guest click did not use the
        // navigator.
        screen.clicks.onNext(emailLink)
        clock.pass()
        assertEquals(listOf("openRegisterWithEmail(false)"), links)
    }

    @Test
    fun startLinkRunsWithoutLoginOnlyWhenItNeedsNone() {
        // The lobby link needs a login, so nothing runs. A web link needs none and opens the
        // browser with the id parameter as its URL.
        attach(deeplink = "https://deeplink.example/app/lobby")
        assertTrue(links.isEmpty())
        attach(deeplink = "https://deeplink.example/app/web?id=https://rules.example")
        assertEquals(listOf("openBrowser(https://rules.example,true)"), links)
    }
}
