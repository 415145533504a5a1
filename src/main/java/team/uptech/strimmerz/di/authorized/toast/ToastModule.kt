/*
 * Wires the toast chain in dependency order: a gateway over the socket connection, a use case over
 * that gateway, and a presenter over the use case together with the lifeline use case and the
 * observe scheduler. All three are AuthorizedScope, so each exists once per authorized component
 * and the presenter sees the same gateway as any other consumer of the use case.
 */
package team.uptech.strimmerz.di.authorized.toast

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.ToastsGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerPresenter

@Module
class ToastModule {
    @Provides
    @AuthorizedScope
    fun provideToastGateway(
            socketConnectionHolder: SocketConnectionHolder,
            userCredentialsGateway: UserCredentialsGatewayInterface): ToastsGatewayInterface {
        // serverTimeDifference() is called once, when the gateway is created, and the gateway
        // keeps whatever it returned then.
        return ToastsGateway(
                socketConnectionHolder,
                userCredentialsGateway
                        .serverTimeDifference()
        )
    }

    @Provides
    @AuthorizedScope
    fun provideToastEventsUseCase(
            toastsGatewayInterface: ToastsGatewayInterface
    ): ToastEventsUseCase {
        return ToastEventsUseCase(toastsGatewayInterface)
    }

    @Provides
    @AuthorizedScope
    fun provideToastContainerPresenter(
            toastEventsUseCase: ToastEventsUseCase,
            useLifelineUseCase: UseLifelineUseCase,
            @Named("observe") observeScheduler: Scheduler
    ): ToastContainerPresenter {
        // Because this presenter is scoped to the authorized component rather than to a screen,
        // any state it holds persists across every screen that injects it.
        return ToastContainerPresenter(
                toastEventsUseCase,
                useLifelineUseCase,
                observeScheduler
        )
    }
}
