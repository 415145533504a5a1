/*
 * Provides the game-level objects for the authorized scope: the game gateway, the game holder, the
 * dynamic module storage and two named callbacks. The lifecycle events and both callbacks are
 * supplied when the module is constructed and are only handed on. Whoever creates the module
 * therefore decides what joining a game or finding none does. The gateway feeds the holder, and
 * the storage built here is passed to the gateway.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Named

import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.GameGateway
import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.data.api.GameImagesAPI
import team.uptech.strimmerz.data.api.GamesAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.AppLifecycleEvent
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.Logger

@Module
class GameModule(
        private val lifecycleEvents: Observable<AppLifecycleEvent>,
        private val joinGameCallback: (game: GameFlow, user: User, media: Media, interactionBarContents: InteractionBarContents?) -> Unit,
        private val noGameCallback: () -> Unit
) {
    /**
     * The server time difference is read once when the gateway is built and stays fixed for this
     * scoped instance, while credential changes arrive through the credentials event stream. The
     * version code is a fixed literal, and a new Gson is created for this gateway.
     */
    @Provides
    @AuthorizedScope
    fun provideGameGateway(
            deviceInfoProvider: DeviceInfoProviderInterface,
            userCredentialsGateway: UserCredentialsGatewayInterface,
            gamesAPI: GamesAPI,
            gamesImagesAPI: GameImagesAPI,
            socketConnectionHolder: SocketConnectionHolder,
            @Named("token") token: String,
            dynamicModulesStorage: DynamicModulesStorage,
            logger: Logger
    ): GameGatewayInterface = GameGateway(
            deviceInfoProvider,
            gamesAPI,
            gamesImagesAPI,
            serverTimeDifference = userCredentialsGateway.serverTimeDifference(),
            versionCode = 6677,
            gson = Gson(),
            socketConnectionHolder = socketConnectionHolder,
            token = token,
            dynamicModulesStorage = dynamicModulesStorage,
            userCredentialsEvents = userCredentialsGateway.credentialsEvents(),
            logger = logger
    )

    @Provides
    @AuthorizedScope
    fun provideGameHolder(
            gameGateway: GameGatewayInterface,
            supportedCurrenciesStorage: SupportedCurrenciesStorage,
            logger: Logger
    ): GameHolder = GameHolder(
            gameGateway,
            lifecycleEvents,
            supportedCurrenciesStorage,
            logger
    )

    /**
     * Exposed under a name so the function type can be injected; consumers must use the same
     * qualifier and the same parameter types.
     */
    @Provides
    @Named("joinGameCallback")
    @AuthorizedScope
    fun provideJoinGameCallback(): (game: GameFlow, user: User, media: Media, interactionBar: InteractionBarContents?) -> Unit = joinGameCallback

    @Provides
    @Named("noGameCallback")
    @AuthorizedScope
    fun provideNoGameCallback(): () -> Unit = noGameCallback

    /**
     * One storage per authorized scope over the socket connection; the game gateway above receives
     * this same instance.
     */
    @Provides
    @AuthorizedScope
    fun provideDynamicModuleStorage(
            socketConnectionHolder: SocketConnectionHolder
    ): DynamicModulesStorage {
        return DynamicModulesStorage(socketConnectionHolder)
    }
}
