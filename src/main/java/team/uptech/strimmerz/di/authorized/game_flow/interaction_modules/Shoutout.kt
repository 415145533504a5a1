/*
 * Tells Dagger how to build the in-game shoutout feature: two use cases that wrap the game
 * gateway, and a presenter that takes them along with user, balance, draft and module-info
 * dependencies. Every binding here is @InGameScope, so one in-game component holds a single
 * instance of each, and the presenter gets the same use-case objects as any other consumer in that
 * component. The presenter is the end of the chain, and the two use-case providers exist to
 * satisfy its parameters.
 */
package team.uptech.strimmerz.di.authorized.game_flow.interaction_modules

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.GetUpdateShoutoutQueueEventsUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutModulePresenter

@Module
class Shoutout {

    @Provides
    @InGameScope
    fun provideSendShoutoutUseCase(gameGatewayInterface: GameGatewayInterface) = SubmitShoutoutUseCase(gameGatewayInterface)

    @Provides
    @InGameScope
    fun provideGetUpdateShoutoutsQueueEventsUseCase(gameGatewayInterface: GameGatewayInterface) = GetUpdateShoutoutQueueEventsUseCase(gameGatewayInterface)

    @Provides
    @InGameScope
    fun provideShoutoutsModulePresenter(getUserUseCase: GetUserUseCase,
                                        sendShoutoutUseCase: SubmitShoutoutUseCase,
                                        getUpdateShoutoutQueueEventsUseCase: GetUpdateShoutoutQueueEventsUseCase,
                                        shoutoutDraftInProgressUseCase: ShoutoutDraftInProgressUseCase,
                                        @Named("shoutouts_module_info") shoutoutModule: ShoutoutsModule,
                                        @Named("observe") observeScheduler: Scheduler,
                                        getBalanceInfoUseCase: GetUserBalanceUpdatesUseCase): ShoutoutModulePresenter {
        // Named arguments map the provider's names onto the constructor's names, so
        // getBalanceInfoUseCase becomes balanceUpdatesUseCase and shoutoutModule becomes
        // shoutoutsInteractionModule.
        return ShoutoutModulePresenter(
                getUserUseCase = getUserUseCase,
                sendShoutoutUseCase = sendShoutoutUseCase,
                getUpdateShoutoutQueueEventsUseCase = getUpdateShoutoutQueueEventsUseCase,
                shoutoutDraftInProgressUseCase = shoutoutDraftInProgressUseCase,
                balanceUpdatesUseCase = getBalanceInfoUseCase,
                shoutoutsInteractionModule = shoutoutModule,
                observeScheduler = observeScheduler
        )
    }


}
