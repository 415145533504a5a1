/*
 * Builds the Dagger graph for a signed-in session. The listed modules supply bindings, and any
 * type they need but do not provide must come from RipkordComponent, which is passed in as a
 * dependency. A binding marked with AuthorizedScope is kept as one instance per built component,
 * so every provision method and injected field that asks for that type gets the same object.
 * Provision methods hand objects to code that holds the component. The inject methods fill the
 * @Inject members of the listed screens and views. Qualified bindings such as the token, user and
 * callbacks are matched by their @Named string.
 */
package team.uptech.strimmerz.di.authorized

import android.content.Context

import dagger.Component

import io.reactivex.Scheduler

import javax.inject.Named

import kotlin.Unit

import retrofit2.Retrofit

import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.api.FramesAPI
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.data.api.InboxAPI
import team.uptech.strimmerz.data.api.StaticConfigAPI
import team.uptech.strimmerz.data.api.StoreAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule
import team.uptech.strimmerz.di.authorized.custom_calls.CustomCallsModule
import team.uptech.strimmerz.di.authorized.custom_modal.CustomModalModule
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule
import team.uptech.strimmerz.di.authorized.game_flow.GameModule
import team.uptech.strimmerz.di.authorized.header.HeaderModule
import team.uptech.strimmerz.di.authorized.in_app_notification.InAppNotificationsModule
import team.uptech.strimmerz.di.authorized.join_game.JoinGameModule
import team.uptech.strimmerz.di.authorized.logout.LogoutModule
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule
import team.uptech.strimmerz.di.authorized.toast.ToastModule
import team.uptech.strimmerz.di.authorized.user.UserModule
import team.uptech.strimmerz.di.authorized.user.UserNameModule
import team.uptech.strimmerz.di.authorized.wallet.WalletModule
import team.uptech.strimmerz.di.deeplink.NetworkDeeplinkModule
import team.uptech.strimmerz.di.general.RipkordComponent
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase
import team.uptech.strimmerz.domain.game.joining.JoinGameUseCase
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.store.GetAvailablePurchasesUseCase
import team.uptech.strimmerz.domain.store.StoreGatewayInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService
import team.uptech.strimmerz.presentation.screens.cashout.CashoutFragment
import team.uptech.strimmerz.presentation.screens.games.chat.LegacyChatView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerPresenter
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView
import team.uptech.strimmerz.presentation.screens.home.header.HeaderViewPresenter
import team.uptech.strimmerz.presentation.screens.username.UserNameFragment
import team.uptech.strimmerz.presentation.templates.chat.ChatView
import team.uptech.strimmerz.presentation.templates.section_list.SectionsListView
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.utils.Logger

@AuthorizedScope
@Component(
    modules = [
        AuthorizedNetModule::class,
        UserModule::class,
        GameModule::class,
        InAppNotificationsModule::class,
        UserNameModule::class,
        LogoutModule::class,
        JoinGameModule::class,
        CustomCallsModule::class,
        NetworkDeeplinkModule::class,
        CashoutModule::class,
        AvatarModule::class,
        ToastModule::class,
        WalletModule::class,
        PurchasesModule::class,
        CustomModalModule::class,
        HeaderModule::class,
        ChatModule::class
    ],
    dependencies = [RipkordComponent::class]
)
interface AuthorizedComponent {
    /**
     * Each provision method is resolved by its return type plus qualifier, so the method name does
     * not matter. A type that is bound twice without a qualifier fails to compile as a duplicate
     * binding.
     */
    fun getUserUseCase(): GetUserUseCase
    fun getUserCredsUseCase(): GetUserCredentialsUseCase
    fun getUserBalanceUpdatesUseCase(): GetUserBalanceUpdatesUseCase
    fun inAppNotificationsService(): InAppNotificationsService
    fun gameGatewayInterface(): GameGatewayInterface
    /**
     * Whether this returns a new GameHolder on each call or a shared one depends on the scope of
     * its binding in the modules, not on the create prefix of the name.
     */
    fun createGameHolder(): GameHolder
    fun socketConnectionHolder(): SocketConnectionHolder
    fun lobbyAPI(): HomeAPI
    fun context(): Context
    fun logger(): Logger

    @Named("token")
    fun token(): String
    /**
     * This must match AuthorizedConst.AUTHORIZED_USER. The qualifier keeps this User apart from
     * any unqualified or differently named User binding.
     */
    @Named("authorizedUser")
    fun user(): User

    fun logoutUseCase(): LogoutUseCase
    fun userGatewayInterface(): UserGatewayInterface

    fun userCredentialsGateway(): UserCredentialsGatewayInterface

    fun joinGameUseCase(): JoinGameUseCase
    fun deepkinkStorage(): DeeplinkStorageInterface

    fun customCallsUseCase(): CustomCallUseCase

    fun networkDeeplinkExecutor(): NetworkDeeplinkExecutorInterface

    fun dynamicModulesStorage(): DynamicModulesStorage
    fun deviceInfoProvider(): DeviceInfoProviderInterface
    fun getUserAvatarUpdatesUseCase(): GetUserAvatarUpdatesUseCase
    fun avatarFramesAPI(): FramesAPI
    fun videosCache(): VideosCache
    fun videoPlayersPool(): VideoPlayersPool
    fun staticConfigAPI(): StaticConfigAPI
    fun toastEventsUseCase(): ToastEventsUseCase
    fun toastContainerPresenter(): ToastContainerPresenter
    fun getUserFrameUpdatesUseCase(): GetUserFrameUpdatesUseCase
    fun storeAPI(): StoreAPI
    /**
     * These expose the bindings from PurchasesModule, which are scoped, so repeated calls on one
     * component return the same instances.
     */
    fun provideStoreGateway(): StoreGatewayInterface
    fun provideGetAvailablePurchasesUseCase(): GetAvailablePurchasesUseCase
    fun provideVerifyPurchaseUseCase(): VerifyPurchaseUseCase
    fun provideCustomModalUseCase(): CustomModalUseCase
    fun connectivityNotificationsService(): ConnectivityNotificationsService
    fun inAppNotificationGateway(): InAppNotificationGatewayInterface
    fun inboxAPI(): InboxAPI
    fun provideInboxGateway(): InboxGatewayInterface
    fun checkInboxUnreadUseCase(): CheckInboxUnreadUseCase

    /**
     * Both callbacks have the type () -> Unit, so the names are the only thing that tells Dagger
     * which lambda to hand out. Removing either qualifier would make the two bindings clash.
     */
    @Named("noGameCallback")
    fun noGameCallback(): () -> Unit
    @Named("unauthorizedCallback")
    fun unauthorizedCallback(): () -> Unit
    /**
     * This callback is matched on its full four-argument function type, so changing a parameter
     * type here needs the same change in the binding that provides it.
     */
    @Named("joinGameCallback")
    fun joinGameCallback(): (
        activity: GameFlow,
        authUser: User,
        game: Media,
        newEmojiList: InteractionBarContents
    ) -> Unit
    fun headerPresenter(): HeaderViewPresenter
    fun useLifelineUseCase(): UseLifelineUseCase
    fun declineJoinGameUseCase(): DeclineJoinGameUseCase
    fun retrofit(): Retrofit
    @Named("observe")
    fun observeScheduler(): Scheduler


    fun inject(userNameFragment: UserNameFragment)
    fun inject(activity: BaseActivityWithNotifications)

    fun inject(cashoutView: CashoutFragment)
    fun inject(toastContainer: ToastContainer)
    fun inject(headerView: HeaderView)
    /**
     * ChatView and LegacyChatView each need their own method because Dagger picks the injection
     * method by the exact parameter type.
     */
    fun inject(chatView: ChatView)
    fun inject(walletView: WalletView)
    fun inject(legacyChatView: LegacyChatView)
    fun inject(sectionsListView: SectionsListView)
}
