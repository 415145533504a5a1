/*
 * Binds the in-app notification pipeline for the authorized graph. A gateway reads notifications
 * from the shared socket connection. A service combines that gateway with connectivity
 * notifications and the network deeplink executor, and delivers on the scheduler named "observe".
 * The module also binds the lifeline use case on the game gateway. Every binding carries
 * AuthorizedScope, so each authorized component creates one instance of each and shares it.
 */
package team.uptech.strimmerz.di.authorized.in_app_notification

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.InAppNotificationsGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService

@Module
class InAppNotificationsModule {
    @Provides
    @AuthorizedScope
    fun provideInAppNotificationGateway(socketConnectionHolder: SocketConnectionHolder): InAppNotificationGatewayInterface {
        // A fresh Gson is built here rather than injected, so this gateway's parsing does not pick
        // up configuration from any Gson binding elsewhere in the graph.
        return InAppNotificationsGateway(Gson(), socketConnectionHolder)
    }

    @Provides
    @AuthorizedScope
    fun provideInAppNotificationsService(
        inAppNotificationGateway: InAppNotificationGatewayInterface,
        connectivityNotificationsService: ConnectivityNotificationsService,
        networkDeeplinkExecutorInterface: NetworkDeeplinkExecutorInterface,
        @Named("observe") observeScheduler: Scheduler
    ): InAppNotificationsService {
        return InAppNotificationsService(
            inAppNotificationGateway, connectivityNotificationsService,
            networkDeeplinkExecutorInterface, observeScheduler
        )
    }

    @Provides
    @AuthorizedScope
    fun provideUseLifelineUseCase(gameGatewayInterface: GameGatewayInterface): UseLifelineUseCase {
        return UseLifelineUseCase(gameGatewayInterface)
    }
}
