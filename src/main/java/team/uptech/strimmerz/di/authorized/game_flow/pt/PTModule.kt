/*
 * Supplies the Picture This round to the in-game graph: a finish-waiting use case and a
 * send-answer use case built on the game gateway, and a presenter that combines them with the game
 * flow, sound player, observe scheduler and the shared round-control use cases. All three bindings
 * are @InGameScope, one instance per in-game component. The presenter needs both use cases
 * provided here, so Dagger builds them before it builds the presenter, whatever order the methods
 * appear in.
 */
package team.uptech.strimmerz.di.authorized.game_flow.pt

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.picture_this.PTFinishWaitingUseCase
import team.uptech.strimmerz.domain.game.flow.picture_this.PTSendAnswerUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisPresenter

@Module
class PTModule {

    @Provides
    @InGameScope
    fun providePTFinishWaitingUseCase(gameGateway: GameGatewayInterface) =
            PTFinishWaitingUseCase(gameGateway)

    /**
     * The provider has an expression body, so its inferred return type, PictureThisPresenter,
     * becomes the binding key, and a change to the constructor call changes what is bound.
     */
    @Provides
    @InGameScope
    fun providePictureThisPresenter(gameFlow: GameFlow,
                                    soundPlayer: SoundPlayerInterface,
                                    @Named("observe") observeScheduler: Scheduler,
                                    ptSendAnswerUseCase: PTSendAnswerUseCase,
                                    ptFinishWaitingUseCase: PTFinishWaitingUseCase,
                                    gameActionNeededUseCase: GameActionNeededUseCase,
                                    markRoundEndedUseCase: MarkRoundEndedUseCase) =
            PictureThisPresenter(gameFlow = gameFlow,
                    observeScheduler = observeScheduler,
                    soundPlayer = soundPlayer,
                    ptSendAnswerUseCase = ptSendAnswerUseCase,
                    ptFinishWaitingUseCase = ptFinishWaitingUseCase,
                    gameActionNeededUseCase = gameActionNeededUseCase,
                    markRoundEndedUseCase = markRoundEndedUseCase)

    /**
     * Besides the gateway, the answer use case needs GameHolder and User, so any graph that
     * installs this module must bind both of those types.
     */
    @Provides
    @InGameScope
    fun provideSendAnswerUseCase(gameGateway: GameGatewayInterface,
                                 gameHolder: GameHolder,
                                 user: User) =
            PTSendAnswerUseCase(gameGateway, gameHolder, user)

}
