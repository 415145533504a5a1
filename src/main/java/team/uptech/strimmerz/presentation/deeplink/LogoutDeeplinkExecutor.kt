/*
 * Performs logout when a link contains the logout path. Otherwise it reports false without calling
 * the use case.
 */
package team.uptech.strimmerz.presentation.deeplink

import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.navigation.NavigatorInterface

class LogoutDeeplinkExecutor(
    private val logoutUseCase: LogoutUseCase,
    private val logoutCallback: () -> Unit,
    private val navigator: NavigatorInterface
) {
    private val LOGOUT_DEEPLINK = "streamapp.example/app/logout"

    /**
     * Emits true only after logout completes, the callback runs and the app moves to the splash
     * screen. A failed logout makes the Single fail instead.
     */
    fun executeDeeplink(link: String): Single<Boolean> {
        // The check is a substring match, so the path can appear anywhere in the link.
        return if (link.contains(LOGOUT_DEEPLINK)) {
            return logoutUseCase.logout()
                .doOnComplete {
                    logoutCallback()
                    navigator.goToSplash()
                }
                .andThen(Single.just(true))
        } else {
            Single.just(false)
        }
    }
}
