/*
 * Provides the meta bar's events use case and its presenter for one in-game component. The use
 * case is scoped, so the presenter's moduleSelectedEvents stream comes from the same instance that
 * any other in-game consumer of MetaBarEventsUseCase receives.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarPresenter

@Module
class MetaBarModule {

    @InGameScope
    @Provides
    fun provideMetaBarEventsUseCase(): MetaBarEventsUseCase {
        return MetaBarEventsUseCase()
    }

    @InGameScope
    @Provides
    fun provideMetaBarPresenter(
        gameFlow: GameFlow,
        @Named("observe") scheduler: Scheduler,
        dynamicModulesStorage: DynamicModulesStorage,
        metaBarEventsUseCase: MetaBarEventsUseCase
    ): MetaBarPresenter {
        // Passes only the selection stream, so the presenter reads module selections without
        // holding the use case itself.
        return MetaBarPresenter(gameFlow, scheduler, metaBarEventsUseCase.moduleSelectedEvents, dynamicModulesStorage)
    }
}
