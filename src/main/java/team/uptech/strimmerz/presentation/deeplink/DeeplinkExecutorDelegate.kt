/*
 * Routes a link through a chain of handlers and reports what happened. Billing links go straight
 * to the purchase manager. Every other link is tried by the network executor, then logout, then
 * settings, and each step runs only if the one before did not execute it. The result arrives on
 * observeScheduler. An executed result may push a view type to the refresh subject and show an
 * error, while an unexecuted link falls through to the navigation executor.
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
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.utils.logError

class DeeplinkExecutorDelegate(
    private val networkDeeplinkExecutor: NetworkDeeplinkExecutorInterface,
    private val navigationDeeplinkExecutorInterface: NavigationDeeplinkExecutorInterface,
    private val navigator: NavigatorInterface,
    private val inAppPurchasesManager: InAppPurchasesManager,
    private val logoutDeeplinkExecutor: LogoutDeeplinkExecutor,
    private val settingsDeeplinkExecutor: SettingsDeeplinkExecutor,
    private val observeScheduler: Scheduler
) : DeeplinkExecutorFeatureInterface {
    /**
     * A PublishSubject replays nothing, so a caller of getRefreshEvents only sees refreshes
     * emitted after it subscribes.
     */
    private val refreshEventForViewType: PublishSubject<HomeViewType> = PublishSubject.create()

    override fun handleExecutableDeeplink(
        link: String,
        isDeeplink: Boolean,
        fromView: HomeViewType?
    ) {
        // This check comes first, so billing links never reach the network, logout, settings or
        // navigation executors.
        if (inAppPurchasesManager.isBillingDeeplink(link)) {
            inAppPurchasesManager.handleBilllingDeeplink(link)
        } else {
            // Links not handled over the network fall back to logout, then settings handling
            networkDeeplinkExecutor.executeNetworkDeeplink(link, fromView)
                .flatMap {
                    // For example, if the network result has executed false and the link is not a
                    // logout link, logout yields false, so settings gets the next try.
                    if (!it.executed)
                        logoutDeeplinkExecutor.executeDeeplink(link)
                            .map { result -> DeeplinkExecutionResult(executed = result) }
                    else
                        Single.just(it)
                }
                .flatMap {
                    // The result passed on from logout or settings is built with only executed
                    // set, so viewTypeToRefresh and error come from the network result alone.
                    if (!it.executed)
                        settingsDeeplinkExecutor.execute(link)
                            .map { result -> DeeplinkExecutionResult(executed = result) }
                    else
                        Single.just(it)
                }
                .observeOn(observeScheduler)
                .subscribe(
                    {
                        if (it.executed) {
                            it.viewTypeToRefresh?.let {
                                refreshEventForViewType.onNext(it)
                            }

                            // The error is shown only for an executed result and only when the
                            // text is non-empty.
                            it.error?.let {
                                if (it.isNotEmpty()) {
                                    navigator.displayError(it)
                                }
                            }
                        } else {
                            // Navigation is the last fallback and runs only when no earlier
                            // executor claimed the link.
                            navigationDeeplinkExecutorInterface.executeNavigationDeeplink(
                                link,
                                isDeeplink
                            )
                        }
                    },
                    { logError(e = it) }
                )
        }
    }

    /**
     * The subject is returned typed as Observable, so callers can subscribe but cannot emit
     * through this method.
     */
    fun getRefreshEvents(): Observable<HomeViewType> = refreshEventForViewType
}
