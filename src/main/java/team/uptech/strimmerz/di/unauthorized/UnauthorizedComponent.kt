/*
 * Declares a Dagger component, scoped with UnauthorizedScope, that merges four modules with
 * bindings taken from the RipkordComponent dependency. Its provision methods are the only bindings
 * that code outside Dagger, or components depending on this one, can read; anything not listed
 * stays internal. Because RipkordComponent is a component dependency rather than a parent, any
 * type here that the four modules do not bind must be exposed by a provision method on
 * RipkordComponent. Otherwise Dagger fails at build time.
 */
package team.uptech.strimmerz.di.unauthorized

import android.content.Context
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.data.api.AppVersionsAPI
import team.uptech.strimmerz.data.api.SplashAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.custom_calls.UnauthorizedCustomCallsModule
import team.uptech.strimmerz.di.general.RipkordComponent
import team.uptech.strimmerz.di.general.utils.Const.OBSERVE_SCHEDULER
import team.uptech.strimmerz.di.general.utils.Const.VERSION_CODE
import team.uptech.strimmerz.di.unauthorized.UnauthorizedConst.AUTHORIZED_CALLBACK
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule
import team.uptech.strimmerz.di.unauthorized.session.SessionModule
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.session.SessionGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache

/**
 * A RipkordComponent instance must be handed to the generated builder before this component can be
 * created.
 */
@Component(
    modules = [UnauthorizedCustomCallsModule::class,
        AuthModule::class,
        UnauthorizedNetModule::class,
        SessionModule::class
    ],
    dependencies = [(RipkordComponent::class)]
)
@UnauthorizedScope
interface UnauthorizedComponent {
    fun appVersionsAPI(): AppVersionsAPI
    fun authGateway(): AuthGatewayInterface
    fun getUserCredentialsUseCase(): GetUserCredentialsUseCase
    fun sessionGateway(): SessionGatewayInterface
    fun loginUseCase(): LoginUseCase
    fun socketConnectionHolder(): SocketConnectionHolder
    fun connectivityNotificationsService(): ConnectivityNotificationsService
    fun splashAPI(): SplashAPI
    fun videoPlayersPool(): VideoPlayersPool
    fun videosCache(): VideosCache
    fun userCredentialsGateway(): UserCredentialsGatewayInterface
    fun deeplinkStorageInterface(): DeeplinkStorageInterface
    fun customCallsUseCase(): CustomCallUseCase

    /**
     * Returns only the Int bound under VERSION_CODE, such as UtilsModule's version code, never
     * some other Int binding.
     */
    @Named(VERSION_CODE)
    fun versionCode(): Int

    /**
     * The function type alone is too generic to identify; the AUTHORIZED_CALLBACK qualifier
     * selects this callback, which takes a token and a User.
     */
    @Named(AUTHORIZED_CALLBACK)
    fun authorizedCallback(): ((token: String, user: User) -> Unit)

    /**
     * Exposes the main-thread scheduler named OBSERVE_SCHEDULER for code built from this
     * component.
     */
    @Named(OBSERVE_SCHEDULER)
    fun observeScheduler(): Scheduler

    /**
     * Unqualified, so it returns whatever Context binding reaches this graph.
     */
    fun context(): Context
}
