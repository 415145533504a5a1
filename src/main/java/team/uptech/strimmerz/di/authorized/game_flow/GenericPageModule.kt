/*
 * Builds the generic in-game page: a home gateway and a lobby data use case held per in-game
 * scope, and a template container presenter created per injection. The presenter's refresh stream
 * comes from the scoped game deeplink executor. Page refresh requests raised by deeplinks
 * therefore reach every presenter built in that scope.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.HomeGateway
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase
import team.uptech.strimmerz.domain.home.HomeGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter

@Module
class GenericPageModule {
    @Provides
    @InGameScope
    fun provideLobbyGateway(
            homeAPI: HomeAPI
    ): HomeGatewayInterface = HomeGateway(homeAPI)

    @Provides
    @InGameScope
    fun provideGetLobbyInfoUseCase(homeGatewayInterface: HomeGatewayInterface): GetLobbyDataUseCase {
        return GetLobbyDataUseCase(homeGatewayInterface)
    }

    /**
     * Arguments are passed in the constructor's order, with the refresh events ahead of the
     * deeplink executor.
     */
    @Provides
    fun provideHomeTemplateTypePresenter(
            getLobbyDataUseCase: GetLobbyDataUseCase,
            @Named("observe") scheduler: Scheduler,
            deeplinkExecutorDelegate: GameDeeplinkExecutor,
            @Named(UPDATE_IN_GAME_VIEW_EVENTS) updateViewEvents: Observable<HomeViewType>,
            gameHolder: GameHolder
    ): TemplateContainerPresenter = TemplateContainerPresenter(
            getLobbyDataUseCase,
            scheduler,
            updateViewEvents,
            deeplinkExecutorDelegate,
            gameHolder
    )

    /**
     * Scoped, so the executor's refresh stream is fetched once per in-game scope and the same
     * observable is reused.
     */
    @Provides
    @Named(UPDATE_IN_GAME_VIEW_EVENTS)
    @InGameScope
    fun provideRefreshViewTypeEvents(deeplinkExecutorDelegate: GameDeeplinkExecutor)
            : Observable<HomeViewType> = deeplinkExecutorDelegate.getRefreshEvents()
}
