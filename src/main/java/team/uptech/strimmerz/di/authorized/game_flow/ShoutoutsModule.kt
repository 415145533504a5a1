/*
 * Provides one shoutouts presenter per in-game component, built from the game flow and the named
 * observe scheduler that the game-flow component exposes.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsPresenter

@Module
class ShoutoutsModule {

    @InGameScope
    @Provides
    fun provideShoutoutsPresenter(
        gameFlow: GameFlow,
        @Named("observe") observeScheduler: Scheduler
    ): ShoutoutsPresenter {
        return ShoutoutsPresenter(gameFlow, observeScheduler)
    }
}
