/*
 * Drives the splash screen from the moment a view attaches. Buttons are disabled, the splash
 * button contents are fetched for the view's ad id, and in parallel the app version is checked and
 * a login is attempted. A successful login passes the token and user to the callback, opens the
 * lobby and closes the view. A failed login re-enables the buttons and may run the deep link's
 * navigation action. Debounced button, link and rules clicks are routed to guest login, deep link
 * execution or the navigator. Every change to buttonsProps copies it and re-renders.
 */
package team.uptech.strimmerz.presentation.screens.splash

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.app_start.AppVersionUseCase
import team.uptech.strimmerz.domain.app_start.IllegalVersionException
import team.uptech.strimmerz.domain.app_start.model.LoginOnStartResult
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase
import team.uptech.strimmerz.domain.deep_linking.DeepLinkingParser
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class SplashPresenter(
    private val appVersionUseCase: AppVersionUseCase,
    private val observeScheduler: Scheduler,
    private val linkNavigator: NavigatorInterface,
    private val authorizedCallback: (token: String, user: User) -> Unit,
    private val loginUseCase: LoginUseCase,
    private val deeplinkStorage: DeeplinkStorageInterface,
    private val splashGateway: SplashGatewayInterface,
    private val deeplinkExecutor: SplashDeeplinkExecutor,
    private val customModalDelegate: CustomModalFeatureInterface,
    deeplink: String?
) : BasePresenterWithNavigator<SplashViewInterface, SplashNavigator>(),
    CustomModalFeatureInterface by customModalDelegate,
    DeeplinkExecutorFeatureInterface by deeplinkExecutor {

    private var loginResult: LoginOnStartResult = LoginOnStartResult.NotLoggedIn
    /**
     * Parsed once at construction and null when no deep link was passed; onLoginFailed is the only
     * place it is used.
     */
    private val navigationAction: NavigationAction? =
        deeplink?.let { DeepLinkingParser.parseNavigationAction(it) }

    /**
     * Starts as three placeholder buttons that are disabled; later updates copy this value, so the
     * button list and the enabled flag change independently.
     */
    private var buttonsProps: SplashProps = SplashProps(PLACEHOLDER_BUTTONS, false)

    init {
        // Stored once at construction, before any view attaches.
        deeplink?.let { deeplinkStorage.storeDeeplink(it, true) }
    }

    override fun attachView(v: SplashViewInterface?) {
        super.attachView(v)
        // Buttons stay disabled on every attach until the start-up login settles; only
        // onLoginFailed and the guest login callbacks turn them back on.
        buttonsProps = buttonsProps.copy(buttonsEnabled = false)
        view?.renderButtons(buttonsProps)

        if (v != null) {
            v.adId
                .flatMap { splashGateway.getSplashContents(it) }
                .observeOn(observeScheduler)
                .subscribe({
                    // Replaces the buttons but keeps the current enabled flag, so contents that
                    // arrive before login finishes still render disabled.
                    buttonsProps = buttonsProps.copy(buttons = it.buttons.map {
                        Button(it.buttonColor, it.textColor, it.text, it.link)
                    })
                    view?.renderButtons(buttonsProps)

                }) { e -> handleError(e) }.disposedBy(compositeDisposable)
        }

        // An invalid version is turned into IllegalVersionException, so login is skipped and the
        // error branch decides what to show.
        appVersionUseCase
            .checkValidAppVersion()
            .flatMap { isValidVersion ->
                if (isValidVersion) {
                    loginUseCase.login()
                } else {
                    Single.error(IllegalVersionException())
                }
            }
            .observeOn(observeScheduler)
            .subscribe({
                loginResult = it
                if (it is LoginOnStartResult.LoggedIn) {
                    authorizedCallback(it.token, it.user)
                    linkNavigator.openLobby()
                    // Closes the view passed to this attach, not whatever view is current when the
                    // result arrives.
                    v?.close()
                } else {
                    onLoginFailed()
                }
            }, {
                // A version failure shows the update dialog and leaves the buttons disabled; any
                // other error is logged and handled like a failed login.
                when (it) {
                    is IllegalVersionException -> {
                        view?.showUpdateAppDialog(UPDATE_TEXT, ANDROID_APP_ID)
                    }
                    else -> {
                        logError(it)
                        onLoginFailed()
                    }
                }
            }).disposedBy(compositeDisposable)

        if (v != null) {
            v.buttonClicks()
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                // A link containing the guest register link starts a guest login; any other link
                // goes to the delegated deep link executor.
                if (it.contains(GUEST_REGISTER_DEEPLINK)) {
                    loginAsGuest()
                } else {
                    handleExecutableDeeplink(it)
                }
            }, {
                logError(it)
            }).disposedBy(compositeDisposable)

            v.linksClicks()
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                // Links other than terms and privacy are ignored.
                when (it) {
                    Link.TERMS -> { navigator?.goToTerms() }
                    Link.PRIVACY_POLICY -> { navigator?.goToPrivacy() }
                    else -> { }
                }
            }, { logError(it)
            }).disposedBy(compositeDisposable)

            v.rulesClicks()
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                navigator?.goToRules()
            }, { logError(it)
            }).disposedBy(compositeDisposable)
        }
    }

    private fun loginAsGuest() {
        // Buttons stay disabled while guest login runs; both the success and the error path enable
        // them again.
        buttonsProps = buttonsProps.copy(buttonsEnabled = false)
        view?.renderButtons(buttonsProps)
        // With no view attached, the call chain stops at null and nothing is requested.
        view?.adId?.flatMap {
            splashGateway.loginAsGuest(it)
        }?.observeOn(observeScheduler)
            ?.subscribe({
                buttonsProps = buttonsProps.copy(buttonsEnabled = true)
                view?.renderButtons(buttonsProps)
                // The pair holds the token first and the user second, matching the callback's
                // parameter order.
                authorizedCallback(it.first, it.second)
                navigator?.openHome()
            }, {
                buttonsProps = buttonsProps.copy(buttonsEnabled = true)
                view?.renderButtons(buttonsProps)
                handleError(it)
            })
    }

    private fun onLoginFailed() {
        navigationAction?.let {
            // Only actions that do not require a logged-in user run after a failed login.
            if (!it.isForLoggedInOnly) {
                it.execute(linkNavigator)
            }
        }
        buttonsProps = buttonsProps.copy(buttonsEnabled = true)
        view?.renderButtons(buttonsProps)
    }

    companion object {
        private const val UPDATE_TEXT = "Please update the app to the latest version to proceed"
        private const val ANDROID_APP_ID = "com.example.production"

        private const val DEBOUNCE_INTERVAL = 500L
        private const val GUEST_REGISTER_DEEPLINK = "https://streamapp.example/app/loginguest"

        // Shown disabled until the real splash buttons are loaded
        private val PLACEHOLDER_BUTTONS = listOf(
            Button("#efefef", "#efefef", "", ""),
            Button("#efefef", "#efefef", "", ""),
            Button("#efefef", "#efefef", "", "")
        )
    }
}
