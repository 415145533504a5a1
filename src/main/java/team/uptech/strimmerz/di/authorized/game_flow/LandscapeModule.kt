/*
 * Supplies the landscape game presenter to the in-game graph. It wires the presenter with the
 * named observe scheduler, the game flow and the action-needed stream, which is taken from the use
 * case rather than passing the use case itself.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGamePresenter

@Module
class LandscapeModule {

    /**
     * Scoped, so every view injected from one in-game component shares the same presenter
     * instance.
     */
    @InGameScope
    @Provides
    fun provideLandscapeGamePresenter(
        @Named("observe") observeScheduler: Scheduler,
        gameFlow: GameFlow,
        gameActionNeededUseCase: GameActionNeededUseCase
    ): LandscapeGamePresenter {
        return LandscapeGamePresenter(observeScheduler, gameFlow, gameActionNeededUseCase.actionNeededObservable)
    }
}
