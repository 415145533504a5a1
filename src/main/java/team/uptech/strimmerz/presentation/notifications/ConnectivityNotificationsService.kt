/*
 * Turns connectivity updates into a network banner on whichever activity is attached. attach
 * stores the activity and subscribes to the receiver's stream on the given scheduler, each update
 * then shows or hides the banner, and detachActivity clears both the activity and the
 * subscription.
 */
package team.uptech.strimmerz.presentation.notifications

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import team.uptech.strimmerz.presentation.base.ActivityWithNotifications
import team.uptech.strimmerz.utils.ConnectivityReceiver
import team.uptech.strimmerz.utils.ConnectivityReceiver.ConnectivityState
import team.uptech.strimmerz.utils.disposedBy

class ConnectivityNotificationsService(private val connectivityReceiver: ConnectivityReceiver,
                                       private val observeScheduler: Scheduler) {

    private var attachedActivity: ActivityWithNotifications? = null
    /**
     * Holds the connectivity subscription; clear() disposes it but leaves the container usable, so
     * a later attach can add a new one.
     */
    private val notificationsDisposable = CompositeDisposable()

    fun attach(activity: ActivityWithNotifications) {
        attachedActivity = activity
        connectivityReceiver.getConnectivityUpdates()
            .observeOn(observeScheduler)
            .subscribe(onConnectivityUpdated())
            .disposedBy(notificationsDisposable)
    }

    fun detachActivity() {
        attachedActivity = null
        notificationsDisposable.clear()
    }

    private fun onConnectivityUpdated(): Consumer<ConnectivityState?>? {
        return Consumer { connectivityState ->
            if (connectivityState == ConnectivityState.DISCONNECTED) {
                attachedActivity?.showInAppNotification(InAppNotification.NetworkConnection)
            } else {
                attachedActivity?.hideNotification()
            }
        }
    }
}
