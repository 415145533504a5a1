/*
 * Wires a DeeplinkExecutorDelegate to hand-written fakes of the network executor and of the
 * billing, user, game and logout gateways, plus real purchase, logout, settings and navigation
 * executors that share one recording navigator. Every fake and navigator call lands in the same
 * calls list, so each test checks both what happened and in what order. Schedulers.trampoline lets
 * the Rx chains finish inside handleExecutableDeeplink, so assertions can follow the call
 * directly. The later tests build the splash and in-game executors, and a
 * NavigationDeeplinkExecutor over the shared DeeplinkStorage, from the same parts.
 */
package team.uptech.strimmerz.presentation.deeplink

import com.android.billingclient.api.Purchase
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.api.model.response.LogoutResponse
import team.uptech.strimmerz.data.deeplink.DeeplinkStorage
import team.uptech.strimmerz.domain.FakeCredentialsGateway
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.presentation.recordingNavigator

/**
 * Where a tapped link goes: billing, the network, logout, settings, else navigation; and the
 * splash, in-game and stored-link variants. Robolectric: analytics and android.net.Uri.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkExecutorsTest {

    private val calls = mutableListOf<String>()
    private val navigator = recordingNavigator(calls)
    /**
     * Trampoline runs scheduled work on the calling thread, so nothing is left pending when a call
     * returns.
     */
    private val now = Schedulers.trampoline()

    private val network = object : NetworkDeeplinkExecutorInterface {
        // Results are keyed by exact link; a link with no entry gets executed = false, after which
        // the caller moves on to its other handlers.
        val results = mutableMapOf<String, DeeplinkExecutionResult>()
        val links = mutableListOf<String>()
        override fun executeNetworkDeeplink(link: String, fromView: HomeViewType?): Single<DeeplinkExecutionResult> {
            links += link
            return Single.just(results[link] ?: DeeplinkExecutionResult(executed = false))
        }
    }
    /**
     * Phone "100" and vendor "v0" are what the help link's message is expected to show.
     */
    private val credentials = FakeCredentialsGateway(UserCredentials("100", "1234", vendorId = "v0"))
    private val users = object : UserGatewayInterface by unimplemented() {
        // Starts as ann, so a null after logout shows that logout replaced the saved user.
        var saved: User? = ann
        override fun getUser() = Maybe.just(ann)
        override fun saveUser(user: User?) { saved = user }
    }
    private val game = object : GameGatewayInterface by unimplemented() {
        override fun stopGame() { calls += "stopGame()" }
    }
    private val billing = object : BillingManagerInterface by unimplemented() {
        override fun showBillingFlow(productSku: String) { calls += "billing($productSku)" }
        // No purchase update is ever emitted, so none reaches the purchase manager during these
        // tests.
        override fun purchaseUpdates() = Observable.never<List<Purchase>>()
    }
    private val logoutGateway = object : LogoutGatewayInterface {
        override fun logout() = Single.just(LogoutResponse(true))
    }
    private val purchases = InAppPurchasesManager(VerifyPurchaseUseCase(unimplemented(), credentials), billing,
        GetUserBalanceUpdatesUseCase(users, credentials), navigator, now)
    /**
     * The lambda records "loggedOut()" so the test can see where the logout callback falls between
     * stopping the game and navigating.
     */
    private val logout = LogoutDeeplinkExecutor(LogoutUseCase(credentials, logoutGateway, users, game), { calls += "loggedOut()" }, navigator)
    private val settings = SettingsDeeplinkExecutor(GetUserUseCase(users), GetUserCredentialsUseCase(credentials), now, navigator)
    private val storage = DeeplinkStorage()
    /**
     * The network executor is consulted even for plain navigation links, as the store test shows.
     */
    private val delegate = DeeplinkExecutorDelegate(network, NavigationDeeplinkExecutor(navigator, storage), navigator,
        purchases, logout, settings, now)

    @Test
    fun billingLinkStartsThePurchaseOnly() {
        // A purchasecoins link goes to billing with its id and never reaches the network executor.
        delegate.handleExecutableDeeplink("https://streamapp.example/app/purchasecoins?id=coins_100")
        assertEquals(listOf("billing(coins_100)"), calls)
        assertTrue(network.links.isEmpty())
    }

    @Test
    fun linkDoneOverTheNetworkShowsItsErrorAndRefreshesItsView() {
        val refreshes = delegate.getRefreshEvents().test()
        // The purchase fails with a message and asks for the Store view to refresh; the equip
        // result is left at its defaults and is expected to show and refresh nothing.
        network.results["https://streamapp.example/app/purchaseavatar?id=a1"] =
            DeeplinkExecutionResult("Not enough coins", viewTypeToRefresh = HomeViewType.Store)
        network.results["https://streamapp.example/app/equipavatar?id=a1"] = DeeplinkExecutionResult()
        delegate.handleExecutableDeeplink("https://streamapp.example/app/purchaseavatar?id=a1", fromView = HomeViewType.Store)
        delegate.handleExecutableDeeplink("https://streamapp.example/app/equipavatar?id=a1")
        assertEquals(listOf("displayError(Not enough coins)"), calls)
        refreshes.assertValues(HomeViewType.Store)
    }

    @Test
    fun logoutLinkClearsTheSessionAndGoesToSplash() {
        delegate.handleExecutableDeeplink("https://streamapp.example/app/logout")
        // Order is checked: the game stops, the logout callback runs, then the app goes to splash;
        // the credentials end up cleared and the saved user null.
        assertEquals(listOf("stopGame()", "loggedOut()", "goToSplash()"), calls)
        assertTrue(credentials.cleared)
        assertNull(users.saved)
    }

    @Test
    fun settingsLinksOpenHelpWithTheAccountAndRateUs() {
        delegate.handleExecutableDeeplink("https://app-host.example/app/help")
        delegate.handleExecutableDeeplink("https://app-host.example/app/rateus")
        // The help call's message must hold the phone with a leading +, the user name and the
        // vendor id; rate-us passes the expected package name.
        assertTrue(calls[0], calls[0].startsWith("goToHelp(Help,") &&
            listOf("Phone number: +100", "Username: ann", "Vendor ID: v0").all { it in calls[0] })
        assertEquals("openRateUs(com.example.production)", calls[1])
    }

    @Test
    fun linkNoOneElseTakesNavigates() {
        delegate.handleExecutableDeeplink("https://deeplink.example/app/store")
        assertEquals(listOf("https://deeplink.example/app/store"), network.links)
        assertEquals(listOf("openStore()"), calls)
    }

    @Test
    fun splashTriesTheNetworkThenNavigates() {
        // The splash executor shows the network's error for the first link and, for the second,
        // opens the web id with isDeeplink passed through as true.
        val splash = SplashDeeplinkExecutor(network, NavigationDeeplinkExecutor(navigator, storage), navigator, now)
        network.results["https://streamapp.example/app/genericrest?a=1"] = DeeplinkExecutionResult("Closed")
        splash.handleExecutableDeeplink("https://streamapp.example/app/genericrest?a=1")
        splash.handleExecutableDeeplink("https://deeplink.example/app/web?id=https://a.example", isDeeplink = true)
        assertEquals(listOf("displayError(Closed)", "openBrowser(https://a.example,true)"), calls)
    }

    @Test
    fun inGameLinksNeverShowErrorsAndOpenOnlyPagesAndWeb() {
        val inGame = GameDeeplinkExecutor(network, purchases, logout, settings, InGameNavigationDeeplinkExecutor(navigator), now)
        val refreshes = inGame.getRefreshEvents().test()
        network.results["https://streamapp.example/app/genericws?a=1"] = DeeplinkExecutionResult("Closed", viewTypeToRefresh = HomeViewType.Home)
        inGame.handleExecutableDeeplink("https://streamapp.example/app/genericws?a=1")
        inGame.handleExecutableDeeplink("https://deeplink.example/app/lobby")
        inGame.handleExecutableDeeplink("https://deeplink.example/app/view?type=primary&page=p1&view=v1")
        inGame.handleExecutableDeeplink("https://deeplink.example/app/web?id=https://a.example")
        // In game the network error is not shown but its refresh still goes out, the lobby link
        // does nothing, a view link opens a single view by page and the web link opens the
        // browser.
        assertEquals(listOf("openGenericView(p1)", "openBrowser(https://a.example,false)"), calls)
        refreshes.assertValues(HomeViewType.Home)
    }

    @Test
    fun storedLinkIsRunAtStartOnlyWhenItNavigates() {
        storage.storeDeeplink("https://streamshow.example/app/joingame?id=42", true)
        // Constructing the executor leaves the joingame link in storage, since it opens no screen
        // through navigation.
        NavigationDeeplinkExecutor(navigator, storage)
        assertEquals("https://streamshow.example/app/joingame?id=42", storage.getStoredDeeplink().blockingGet().first)

        storage.storeDeeplink("https://deeplink.example/app/inbox", true)
        NavigationDeeplinkExecutor(navigator, storage)
        // The stored inbox link runs only once the main looper is idled, so it is posted rather
        // than run inside the constructor; afterwards the storage is empty.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("openInbox()"), calls)
        assertNull(storage.getStoredDeeplink().blockingGet())
    }
}
