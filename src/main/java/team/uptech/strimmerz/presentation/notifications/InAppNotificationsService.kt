/*
 * Links domain notification events and notification taps to the attached activity. At construction
 * it subscribes to gateway events, maps each to a presentation notification and delays it five
 * seconds. It then shows the notification on whichever activity is attached at that moment, or
 * drops it if none is. attach subscribes to the activity's clicks and passes the activity to the
 * connectivity service, and detachActivity undoes both.
 */
package team.uptech.strimmerz.presentation.notifications

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.presentation.base.ActivityWithNotifications
import team.uptech.strimmerz.utils.logError
import java.util.concurrent.TimeUnit

class InAppNotificationsService(inAppNotificationGateway: InAppNotificationGatewayInterface,
                                private val connectivityNotificationsService: ConnectivityNotificationsService,
                                private val networkDeeplinkExecutor: NetworkDeeplinkExecutorInterface,
                                observeScheduler: Scheduler) {

    private var attachedActivity: ActivityWithNotifications? = null
    private var notificationClicksDisposable: Disposable? = null

    /**
     * Only General notifications with a link react to a click, and the link first goes to the
     * network deeplink executor. If it ran, any non-empty error is shown. Otherwise the link is
     * parsed locally into a navigation action, which runs only when parsing yields one. Failures
     * are only logged.
     */
    private val notificationClicksConsumer = Consumer<InAppNotification> { inAppNotification ->
        when (inAppNotification) {
            is InAppNotification.General -> {
                inAppNotification.link?.let { link ->
                    networkDeeplinkExecutor.executeNetworkDeeplink(link)
                        .observeOn(observeScheduler)
                        .subscribe(
                            Consumer<DeeplinkExecutionResult> { deeplinkUri ->
                                if (deeplinkUri.executed) {
                                    if (!deeplinkUri.error.isNullOrEmpty()) {
                                        attachedActivity?.showError(deeplinkUri.error)
                                    }
                                } else {
                                    NavigationAction.fromLink(link)?.let { navigationAction ->
                                        attachedActivity?.executeNavigationAction(navigationAction)
                                    }
                                }
                            }, { error ->
                                logError(error)
                            })
                }
            }
            else -> {}
        }
    }

    /**
     * This subscription lives as long as the service, so events keep arriving across attach and
     * detach cycles.
     */
    init {
        inAppNotificationGateway.notificationEvents()
            .map { NotificationMapper.toNotification(it) }
            .delay(5, TimeUnit.SECONDS)
            .observeOn(observeScheduler)
            .subscribe(Consumer { inAppNotification ->
                attachedActivity?.showInAppNotification(inAppNotification)
            }, { error ->
                logError(error)
            })
    }

    fun attach(activity: ActivityWithNotifications) {
        attachedActivity = activity
        notificationClicksDisposable = activity.notificationClicks()
            .throttleFirst(
                NOTIFICATION_CLICKS_THROTTLE,
                TimeUnit.MILLISECONDS
            )
            .subscribe(notificationClicksConsumer)

        connectivityNotificationsService.attach(activity)
    }

    fun detachActivity() {
        notificationClicksDisposable?.dispose()
        // Deeplink results still in flight after this point reach a null activity and are dropped.
        attachedActivity = null
        connectivityNotificationsService.detachActivity()
    }
}
