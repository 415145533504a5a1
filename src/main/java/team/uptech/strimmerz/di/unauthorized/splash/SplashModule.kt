/*
 * Builds the splash screen's object graph: the presenter, the custom modal feature and the
 * deeplink executors they share. The deeplink string and navigator come in through the
 * constructor, so whoever creates the component supplies them for each launch. Every provider is
 * SplashScope-scoped, so one SplashDeeplinkExecutor instance goes to both SplashPresenter and
 * CustomModalDelegate. The network deeplink executor and the custom modal gateway both read from
 * the same SocketConnectionHolder.
 */
package team.uptech.strimmerz.di.unauthorized.splash

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.data.SplashNetworkDeeplinkExecutor
import team.uptech.strimmerz.data.custom_modal.CustomModalGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.domain.app_start.AppVersionUseCase
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.custom_modal.CustomModalDelegate
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.deeplink.NavigationDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor
import team.uptech.strimmerz.presentation.screens.splash.SplashPresenter

@Module
class SplashModule(private val deeplink: String?, private val navigator: NavigatorInterface) {
    @SplashScope
    @Provides
    fun provideSplashPresenter(
        @Named("observe") observeScheduler: Scheduler,
        @Named("authorizedCallback") callback: @JvmSuppressWildcards (String, User) -> Unit,
        appVersionUseCase: AppVersionUseCase,
        loginUseCase: LoginUseCase,
        deeplinkStorageInterface: DeeplinkStorageInterface,
        splashGatewayInterface: SplashGatewayInterface,
        splashDeeplinkExecutor: SplashDeeplinkExecutor,
        customModalDelegate: CustomModalFeatureInterface
    ) = SplashPresenter(
        appVersionUseCase,
        observeScheduler,
        navigator,
        callback,
        loginUseCase,
        deeplinkStorageInterface,
        splashGatewayInterface,
        splashDeeplinkExecutor,
        customModalDelegate,
        deeplink
    )

    @SplashScope
    @Provides
    fun provideCustomModalGateway(socketConnectionHolder: SocketConnectionHolder): CustomModalGatewayInterface =
        CustomModalGateway(socketConnectionHolder)

    @SplashScope
    @Provides
    fun provideCustomModalUseCase(gateway: CustomModalGatewayInterface): CustomModalUseCase =
        CustomModalUseCase(gateway)

    @SplashScope
    @Provides
    fun provideCustomModalFeature(
        useCase: CustomModalUseCase,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkExecutor: SplashDeeplinkExecutor
    ): CustomModalFeatureInterface =
        CustomModalDelegate(useCase, observeScheduler, deeplinkExecutor)


    @SplashScope
    @Provides
    fun provideDeeplinkExecutor(
        networkDeeplinkExecutorInterface: SplashNetworkDeeplinkExecutor,
        deeplinkStorageInterface: DeeplinkStorageInterface,
        @Named("observe") observeScheduler: Scheduler
    ): SplashDeeplinkExecutor {
        // NavigationDeeplinkExecutor is built here rather than injected, so it gets this module's
        // navigator. Because it sits inside a scoped provider, it is created once per component.
        return SplashDeeplinkExecutor(
            networkDeeplinkExecutorInterface,
            NavigationDeeplinkExecutor(navigator, deeplinkStorageInterface),
            navigator,
            observeScheduler
        )
    }

    /**
     * Provided under its concrete type, which is what provideDeeplinkExecutor asks for. It shares
     * the socket holder and deeplink storage with the rest of the graph.
     */
    @SplashScope
    @Provides
    fun provideNetworkDeeplinkExecutor(
        socketConnectionHolder: SocketConnectionHolder,
        deeplinkStorage: DeeplinkStorageInterface,
        customCallUseCase: CustomCallUseCase
    ): SplashNetworkDeeplinkExecutor = SplashNetworkDeeplinkExecutor(
        socketConnectionHolder,
        deeplinkStorage,
        customCallUseCase
    )

}
