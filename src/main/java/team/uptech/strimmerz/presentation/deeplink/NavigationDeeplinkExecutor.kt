/*
 * Executes navigation links. It also drains a stored deeplink once the executor is built. A stored
 * link is taken only when it is not a join-game link, not a network call and not empty.
 */
package team.uptech.strimmerz.presentation.deeplink

import io.reactivex.android.schedulers.AndroidSchedulers
import team.uptech.strimmerz.domain.deep_linking.DeepLinkingParser
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NavigationDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.NetworkCallActionMapper
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.utils.logError

class NavigationDeeplinkExecutor(
    private val navigatorInterface: NavigatorInterface,
    deeplinkStorageInterface: DeeplinkStorageInterface
) : NavigationDeeplinkExecutorInterface {

    /**
     * Each stored (link, isDeeplink) pair is checked once the main thread is free, so the screen
     * that builds this executor has its views. Only links that no other handler claims are
     * consumed here.
     */
    init {
        // The stored pair holds the link first and the isDeeplink flag second.
        deeplinkStorageInterface.getStoredDeeplink()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (isNavigationDeeplink(it.first)) {
                        // The storage is cleared before execution, so the link is consumed once
                        // even if running it fails. Links that do not qualify stay stored for
                        // other handlers.
                        deeplinkStorageInterface.clearStoredDeeplink()
                        executeNavigationDeeplink(it.first, it.second)
                    }
                },
                { logError(e = it) }
            )
    }

    override fun executeNavigationDeeplink(link: String, isDeeplink: Boolean) {
        // A link with no matching action does nothing.
        NavigationAction.fromLink(link, isDeeplink)?.execute(navigatorInterface)
    }

    /**
     * All three conditions must hold. A link matching either parser belongs to another handler.
     */
    private fun isNavigationDeeplink(link: String) =
        DeepLinkingParser.parseJoinGameAction(link) == null &&
            NetworkCallActionMapper.fromLink(link) == null &&
            link.isNotEmpty()
}
