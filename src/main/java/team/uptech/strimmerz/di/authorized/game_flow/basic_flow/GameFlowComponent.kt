/*
 * Declares the game-flow Dagger component, which depends on the authorized component and adds the
 * per-game values from GameFlowModule. Its provision methods are the whole surface that dependent
 * components, such as the in-game component, can draw from. Anything not listed here stays
 * invisible to them, even if this graph can build it. The game flow, user, media, interaction bar
 * contents and shoutouts module come from GameFlowModule's constructor arguments. Dagger resolves
 * the other listed types through AuthorizedComponent or injectable constructors.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow

import android.content.Context
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedComponent
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService
import team.uptech.strimmerz.utils.Logger

/**
 * The GameFlowScope bindings live exactly as long as one instance of this component. The scope has
 * to differ from any scope on AuthorizedComponent, because Dagger rejects a scoped component that
 * shares the scope of a component it depends on.
 */
@GameFlowScope
@Component(dependencies = [AuthorizedComponent::class], modules = [GameFlowModule::class])
interface GameFlowComponent {

    fun provideGameFlow(): GameFlow

    @Named("observe")
    fun observeScheduler(): Scheduler

    fun createGameHolder(): GameHolder

    fun gameGatewayInterface(): GameGatewayInterface

    fun getUserUseCase(): GetUserUseCase

    fun getUserBalanceUpdatesUseCase(): GetUserBalanceUpdatesUseCase

    fun context(): Context

    fun connectivityNotificationsService(): ConnectivityNotificationsService

    fun inAppNotificationsService(): InAppNotificationsService

    fun getUserCredsUseCase(): GetUserCredentialsUseCase

    fun networkDeeplinkExecutor(): NetworkDeeplinkExecutorInterface

    fun logoutUseCase(): LogoutUseCase

    /**
     * Re-exported with its qualifier so that the logout deeplink executor in the in-game graph can
     * receive this callback.
     */
    @Named("unauthorizedCallback")
    fun unauthorizedCallback(): () -> Unit

    fun toastEventsUseCase(): ToastEventsUseCase

    fun provideVerifyPurchaseUseCase(): VerifyPurchaseUseCase

    fun provideUser(): User

    fun provideMedia(): Media

    fun provideInteractionBarContents(): InteractionBarContents

    fun dynamicModulesStorage(): DynamicModulesStorage

    fun socketConnectionHolder(): SocketConnectionHolder

    fun homeAPI(): HomeAPI

    fun userGatewayInterface(): UserGatewayInterface

    fun provideCustomModalUseCase(): CustomModalUseCase

    /**
     * Uses the shared constant so that the qualifier here and the one in GameFlowModule cannot
     * drift apart. A mismatch would leave this provision method unresolvable.
     */
    @Named(SHOUTOUTS_MODULE_INFO)
    fun provideShoutoutsInteractionModuleInfo(): ShoutoutsModule

    fun logger(): Logger
}
