/*
 * Runs the same billing, network, logout and settings chain for links handled inside a game, but
 * has no navigator. An executed result can only publish a view type to refresh, and any error text
 * it carries is never shown. A link that nothing executes goes to the injected navigation
 * executor. An error from any Single in the chain skips that fallback and is only logged. Refresh
 * events are delivered on observeScheduler through a PublishSubject exposed by getRefreshEvents.
 */
package team.uptech.strimmerz.presentation.deeplink

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.deep_linking.NavigationDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.utils.logError

class GameDeeplinkExecutor(
    private val networkDeeplinkExecutor: NetworkDeeplinkExecutorInterface,
    private val inAppPurchasesManager: InAppPurchasesManager,
    private val logoutDeeplinkExecutor: LogoutDeeplinkExecutor,
    private val settingsDeeplinkExecutor: SettingsDeeplinkExecutor,
    private val navigationDeeplinkExecutor: NavigationDeeplinkExecutorInterface,
    private val observeScheduler: Scheduler
) : DeeplinkExecutorFeatureInterface {
    /**
     * Subscribers get only view types emitted after they subscribe, and nothing is buffered for
     * late subscribers.
     */
    private val refreshEventForViewType: PublishSubject<HomeViewType> = PublishSubject.create()

    override fun handleExecutableDeeplink(
        link: String,
        isDeeplink: Boolean,
        fromView: HomeViewType?
    ) {
        // Billing links are handed off directly, and nothing is published to the refresh subject
        // for them.
        if (inAppPurchasesManager.isBillingDeeplink(link)) {
            inAppPurchasesManager.handleBilllingDeeplink(link)
        } else {
            // Links not handled over the network fall back to logout, then settings handling
            networkDeeplinkExecutor.executeNetworkDeeplink(link, fromView)
                .flatMap {
                    // Logout runs only when the network step did not execute the link. Its Boolean
                    // is wrapped into a result with only executed set.
                    if (!it.executed)
                        logoutDeeplinkExecutor.executeDeeplink(link)
                            .map { result -> DeeplinkExecutionResult(executed = result) }
                    else
                        Single.just(it)
                }
                .flatMap {
                    // Settings is reached only if both network and logout left executed false.
                    if (!it.executed)
                        settingsDeeplinkExecutor.execute(link)
                            .map { result -> DeeplinkExecutionResult(executed = result) }
                    else
                        Single.just(it)
                }
                .observeOn(observeScheduler)
                .subscribe(
                    {
                        // An executed result with a null viewTypeToRefresh ends here silently.
                        if (it.executed) {
                            it.viewTypeToRefresh?.let {
                                refreshEventForViewType.onNext(it)
                            }
                        } else {
                            // Runs on observeScheduler, and only for links that none of the three
                            // executors claimed.
                            navigationDeeplinkExecutor.executeNavigationDeeplink(
                                link,
                                isDeeplink
                            )
                        }
                    },
                    { logError(e = it) }
                )
        }
    }

    fun getRefreshEvents(): Observable<HomeViewType> = refreshEventForViewType
}
