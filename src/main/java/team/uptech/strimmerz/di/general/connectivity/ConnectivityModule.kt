/*
 * Hands Dagger a ConnectivityReceiver created outside the graph, then combines it with the
 * main-thread observe scheduler to build one ConnectivityNotificationsService. The receiver comes
 * in through the constructor, so whoever builds the component must create this module with a ready
 * instance.
 */
package team.uptech.strimmerz.di.general.connectivity

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import javax.inject.Singleton
import team.uptech.strimmerz.di.general.utils.Const.OBSERVE_SCHEDULER
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.utils.ConnectivityReceiver

@Module
class ConnectivityModule(private val connectivityReceiver: ConnectivityReceiver) {

    @Singleton
    @Provides
    fun provideConnectivityManager(): ConnectivityReceiver {
        return connectivityReceiver
    }

    /**
     * Dagger fills the receiver parameter from the graph, meaning the provider above, and the
     * scheduler from the OBSERVE_SCHEDULER binding.
     */
    @Singleton
    @Provides
    fun provideConnectivityNotificationsService(
        connectivityReceiver: ConnectivityReceiver,
        @Named(OBSERVE_SCHEDULER) observeScheduler: Scheduler
    ): ConnectivityNotificationsService {
        return ConnectivityNotificationsService(connectivityReceiver, observeScheduler)
    }
}
