/*
 * Hands per-game values to Dagger as GameFlowScope bindings; these values are passed in when the
 * game-flow component is built. The game flow, user and media are returned as given. The
 * interaction module list is used only to derive the shoutouts entry and the interaction bar
 * contents.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow

import dagger.Module
import dagger.Provides
import javax.inject.Named
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.domain.user.model.User

@Module
class GameFlowModule(
    private val gameFlow: GameFlow,
    private val user: User,
    private val media: Media,
    private val interactionModules: List<InteractionModule>
) {

    @GameFlowScope
    @Provides
    fun provideGameFlow(): GameFlow {
        return gameFlow
    }

    @GameFlowScope
    @Provides
    fun provideUser(): User {
        return user
    }

    @GameFlowScope
    @Provides
    fun provideMedia(): Media {
        return media
    }


    @GameFlowScope
    @Provides
    @Named(SHOUTOUTS_MODULE_INFO)
    fun provideShoutoutsInteractionModuleInfo(): ShoutoutsModule {
        // Picks the first ShoutoutsModule in the list. If the list holds none, firstOrNull yields
        // null, and the cast to the non-null type throws when this binding is first requested.
        return interactionModules.firstOrNull { it is ShoutoutsModule } as ShoutoutsModule
    }

    @GameFlowScope
    @Provides
    fun provideInteractionBarContents(): InteractionBarContents {
        // Scoped, so the contents wrapper around the module list is built once per component and
        // then shared.
        return InteractionBarContents(interactionModules)
    }
}
