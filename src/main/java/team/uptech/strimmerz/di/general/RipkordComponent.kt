/*
 * Declares the app-wide Dagger component assembled from nine modules covering connectivity,
 * logging, utilities, context, credentials, sockets, deeplink storage, fonts and video players.
 * Its inject methods fill the @Inject fields of the base activity, the custom font widgets and the
 * font fetching job. Its provision methods expose selected bindings such as the socket holder and
 * handler, the credentials gateway, the observe scheduler and the video players pool. A component
 * that depends on this one through Dagger dependencies can use only the bindings exposed here.
 */
package team.uptech.strimmerz.di.general

import android.content.Context

import dagger.Component

import io.reactivex.Scheduler

import javax.inject.Named
import javax.inject.Singleton

import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.font.FontFetchingJob
import team.uptech.strimmerz.data.socket.SocketConnectionHandler
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.deeplink.DeeplinkStorageModule
import team.uptech.strimmerz.di.general.connectivity.ConnectivityModule
import team.uptech.strimmerz.di.general.context.ContextModule
import team.uptech.strimmerz.di.general.credentials.CredentialsModule
import team.uptech.strimmerz.di.general.font.FontsModule
import team.uptech.strimmerz.di.general.log.LogModule
import team.uptech.strimmerz.di.general.socket.SocketModule
import team.uptech.strimmerz.di.general.utils.UtilsModule
import team.uptech.strimmerz.di.general.video_players.VideoPlayersModule
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.presentation.widget.CustomFontEditText
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.Logger

@Singleton
@Component(modules = [ConnectivityModule::class, LogModule::class, UtilsModule::class, ContextModule::class,
    CredentialsModule::class, SocketModule::class,
    DeeplinkStorageModule::class, FontsModule::class, VideoPlayersModule::class])
interface RipkordComponent {

    fun context(): Context

    /**
     * Dagger injects only the fields visible on the declared parameter type, so members declared
     * solely in subclasses are not filled by this call.
     */
    fun inject(baseActivity: BaseActivity)

    fun inject(customFontTextView: CustomFontTextView)

    fun inject(customFontEditText: CustomFontEditText)

    fun inject(fontFetchingJob: FontFetchingJob)

    fun logger(): Logger

    @Named("observe")
    fun observeScheduler(): Scheduler

    fun socketConnectionHolder(): SocketConnectionHolder

    fun socketConnectionHandler(): SocketConnectionHandler

    fun userCredentialsGateway(): UserCredentialsGatewayInterface

    fun connectivityNotificationsService(): ConnectivityNotificationsService

    /**
     * The Int is qualified by name, so it cannot clash with any other Int binding in the graph.
     */
    @Named("versionCode")
    fun versionCode(): Int

    fun deviceInfoProvider(): DeviceInfoProviderInterface

    fun getUserCredsUseCase(): GetUserCredentialsUseCase

    fun deeplinkStorageInterface(): DeeplinkStorageInterface

    fun videosCache(): VideosCache

    fun videoPlayersPool(): VideoPlayersPool
}
