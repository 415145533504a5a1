/*
 * Supplies the lobby side of the home screen: a HomeGateway over HomeAPI, use cases built on it
 * and on the game gateway, and template container presenters. Five providers build a
 * TemplateContainerPresenter from identical inputs. They differ only by qualifier, so Dagger
 * treats them as five keys and, under HomeScope, keeps five separate presenters. All five share
 * one GetLobbyDataUseCase, the UPDATE_VIEW_EVENTS stream, the DeeplinkExecutorDelegate and the
 * GameHolder.
 */
package team.uptech.strimmerz.di.authorized.home

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.HomeGateway
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase
import team.uptech.strimmerz.domain.home.HomeGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.home.RefreshLobbyUseCase
import team.uptech.strimmerz.domain.home.RequestGameShowStatusUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter

@Module
class HomeViewsModule {
    @HomeScope
    @Provides
    fun provideGetLobbyInfoUseCase(homeGatewayInterface: HomeGatewayInterface): GetLobbyDataUseCase {
        // Reads through whatever HomeGatewayInterface the graph binds, which here is
        // provideLobbyGateway.
        return GetLobbyDataUseCase(homeGatewayInterface)
    }

    @HomeScope
    @Provides
    @Named(HOME_TEMPLATE_PRESENTER)
    fun provideHomeTemplateTypePresenter(
        getLobbyDataUseCase: GetLobbyDataUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named(UPDATE_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        gameHolder: GameHolder
    ): TemplateContainerPresenter {
        return TemplateContainerPresenter(
                getLobbyDataUseCase,
                scheduler,
                updateViewEvents,
                deeplinkExecutorDelegate,
                gameHolder
        )
    }

    @HomeScope
    @Provides
    fun provideGenericTemplateContainerPresenter(
        getLobbyDataUseCase: GetLobbyDataUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named(UPDATE_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        gameHolder: GameHolder
    ): TemplateContainerPresenter {
        return TemplateContainerPresenter(
                getLobbyDataUseCase,
                scheduler,
                updateViewEvents,
                deeplinkExecutorDelegate,
                gameHolder
        )
    }

    /**
     * Same inputs as the home presenter; only the PROFILE_TEMPLATE_PRESENTER key sets it apart.
     */
    @HomeScope
    @Provides
    @Named(PROFILE_TEMPLATE_PRESENTER)
    fun provideProfileTemplateTypePresenter(
        getLobbyDataUseCase: GetLobbyDataUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named(UPDATE_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        gameHolder: GameHolder
    ): TemplateContainerPresenter {
        return TemplateContainerPresenter(
                getLobbyDataUseCase,
                scheduler,
                updateViewEvents,
                deeplinkExecutorDelegate,
                gameHolder
        )
    }

    /**
     * Same inputs again; the STORE_TEMPLATE_PRESENTER key alone selects this instance.
     */
    @HomeScope
    @Provides
    @Named(STORE_TEMPLATE_PRESENTER)
    fun provideStoreTemplateTypePresenter(
        getLobbyDataUseCase: GetLobbyDataUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named(UPDATE_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        gameHolder: GameHolder
    ): TemplateContainerPresenter {
        return TemplateContainerPresenter(
                getLobbyDataUseCase,
                scheduler,
                updateViewEvents,
                deeplinkExecutorDelegate,
                gameHolder
        )
    }

    /**
     * Same inputs again; the SETTINGS_TEMPLATE_PRESENTER key alone selects this instance.
     */
    @HomeScope
    @Provides
    @Named(SETTINGS_TEMPLATE_PRESENTER)
    fun provideSettingsTemplateTypePresenter(
        getLobbyDataUseCase: GetLobbyDataUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named(UPDATE_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        gameHolder: GameHolder
    ): TemplateContainerPresenter {
        return TemplateContainerPresenter(
                getLobbyDataUseCase,
                scheduler,
                updateViewEvents,
                deeplinkExecutorDelegate,
                gameHolder
        )
    }

    @HomeScope
    @Provides
    fun provideLobbyGateway(homeAPI: HomeAPI): HomeGatewayInterface {
        // Being scoped, this one HomeGateway is shared by the lobby data and balance use cases.
        return HomeGateway(homeAPI)
    }

    @HomeScope
    @Provides
    fun provideGetBalanceUseCase(
        homeGatewayInterface: HomeGatewayInterface, userGateway: UserGatewayInterface
    ): GetBalanceInfoUseCase {
        // Combines the home gateway with the user gateway, so any GetBalanceInfoUseCase parameter
        // in the component resolves here.
        return GetBalanceInfoUseCase(homeGatewayInterface, userGateway)
    }

    /**
     * The method name differs from the returned type; Dagger matches on the return type, so the
     * name plays no part in resolution.
     */
    @HomeScope
    @Provides
    fun provideGameHasStartedUseCase(gameGateway: GameGatewayInterface): RequestGameShowStatusUseCase {
        return RequestGameShowStatusUseCase(gameGateway)
    }

    @HomeScope
    @Provides
    fun provideRefreshLobbyUseCase(gameGateway: GameGatewayInterface): RefreshLobbyUseCase {
        return RefreshLobbyUseCase(gameGateway)
    }
}
