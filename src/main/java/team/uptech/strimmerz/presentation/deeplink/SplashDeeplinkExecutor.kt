/*
 * Routes a link first through the network executor and, only when that reports it did not execute
 * the link, through the navigation executor. Results are observed on the injected scheduler. An
 * executed result can push a view type onto an internal refresh subject and show a non-empty error
 * through the navigator. Errors from the network stream are logged and never reach navigation.
 */
package team.uptech.strimmerz.presentation.deeplink

import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.deep_linking.NavigationDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.utils.logError

class SplashDeeplinkExecutor(
        private val networkDeeplinkExecutor: NetworkDeeplinkExecutorInterface,
        private val navigationDeeplinkExecutorInterface: NavigationDeeplinkExecutorInterface,
        private val navigator: NavigatorInterface,
        private val observeScheduler: Scheduler
) : DeeplinkExecutorFeatureInterface {
    /**
     * Hot subject: only subscribers present at emission time receive a view type, and nothing is
     * replayed.
     */
    private val refreshEventForViewType = PublishSubject.create<HomeViewType>()

    override fun handleExecutableDeeplink(link: String, isDeeplink: Boolean, fromView: HomeViewType?) {
        networkDeeplinkExecutor.executeNetworkDeeplink(link, fromView)
                .observeOn(observeScheduler)
                .subscribe({ result: DeeplinkExecutionResult ->
                    when (result.executed) {
                        true -> {
                            result.viewTypeToRefresh?.let { refreshEventForViewType.onNext(it) }
                            // A null or empty error string shows nothing, and both this step and
                            // the refresh above can run for one result.
                            result.error?.let { if (it.isNotEmpty()) navigator.displayError(it) }
                        }
                        // Not handled over the network, fall back to navigation
                        else -> navigationDeeplinkExecutorInterface.executeNavigationDeeplink(link, isDeeplink)
                    }
                }, { logError(this, it) })
    }
}
