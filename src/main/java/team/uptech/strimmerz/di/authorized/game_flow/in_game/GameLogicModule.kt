/*
 * Dagger module that builds the objects living for one game session: a submit-answer use case and
 * presenter for each round type, a sound player picked from the game type, and helpers for audio,
 * confetti, image preloading, interaction areas and host video controls. Every provider carries
 * InGameScope, so Dagger makes one instance per scoped component. The round presenters therefore
 * share the same MarkRoundEndedUseCase, GameActionNeededUseCase and SoundPlayerInterface.
 * Gateways, GameHolder, GameFlow, User, Media, Context and the "observe" scheduler are not
 * provided here and must be bound elsewhere in the graph. The only mutable state is the
 * soundPlayer field.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game

import android.content.Context

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.exiting.ExitShowUseCase
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase
import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.screens.games.GamePresenter
import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerHolder
import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsPresenter
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasDelegate
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasFeatureInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.hunt.HuntPresenter
import team.uptech.strimmerz.presentation.screens.games.round.hunt.TheHuntSoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.io.IOPresenter
import team.uptech.strimmerz.presentation.screens.games.round.io.IOSoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyPresenter
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneySoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisSoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarPresenter
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarSoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpPresenter
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpSoundPlayer
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.presentation.widget.ConfettiController
import team.uptech.strimmerz.utils.ImagesPreloader
import team.uptech.strimmerz.utils.Logger

/**
 * Dagger binds each provider by its return type, not its method name. Names such as
 * provideFinishIncorrectHuntAnswerWaitingUseCase or provideExitGameUseCase can differ from the
 * type they supply without changing which binding they create.
 */
@Module
class GameLogicModule {
    /**
     * OnTheMoneyPresenter consumes this use case. It gets the same scoped GameHolder as the RTB,
     * WU, TH and IO submit use cases built below.
     */
    @Provides
    @InGameScope
    fun provideFFSubmitAnswerUseCase(gameGateway: GameGatewayInterface, userGateway: UserGatewayInterface, gameHolder: GameHolder) = FFSubmitAnswerUseCase(gameGateway, userGateway, gameHolder)

    /**
     * One instance per scope is shared by all five round presenters, since each of them requests
     * it.
     */
    @Provides
    @InGameScope
    fun provideMarkRoundEndedUseCase(gameGateway: GameGatewayInterface) = MarkRoundEndedUseCase(gameGateway)

    /**
     * GamePresenter never sees Media or EmojiKeyboardEventsHolder as a whole. Only media.videoLink
     * and the showEmojiKeyboardEvents stream are read out, once, when the presenter is built. The
     * constructor takes its arguments in a different order from this method's parameters, so match
     * GamePresenter's signature when adding one.
     */
    @Provides
    @InGameScope
    fun provideGamePresenter(gameGateway: GameGatewayInterface,
                             imagesPreloader: ImagesPreloader,
                             @Named("observe") observeScheduler: Scheduler,
                             eventsHolder: EmojiKeyboardEventsHolder,
                             gameFlow: GameFlow,
                             user: User,
                             media: Media,
                             customModalFeatureInterface: CustomModalFeatureInterface) =
            GamePresenter(observeScheduler,
                    gameGateway,
                    gameFlow,
                    user,
                    media.videoLink,
                    imagesPreloader,
                    eventsHolder.showEmojiKeyboardEvents,
                    customModalFeatureInterface)

    /**
     * The sound player comes from provideSoundPlayer, so this presenter plays whichever player
     * class was chosen from gameFlow.gameType on the first provision.
     */
    @Provides
    @InGameScope
    fun provideOnTheMoneyPresenter(soundPlayer: SoundPlayerInterface,
                                   @Named("observe") observeScheduler: Scheduler,
                                   ffSubmitAnswerUseCase: FFSubmitAnswerUseCase,
                                   gameActionNeededUseCase: GameActionNeededUseCase,
                                   markRoundEndedUseCase: MarkRoundEndedUseCase,
                                   gameFlow: GameFlow,
                                   user: User) =
            OnTheMoneyPresenter(gameFlow, user, observeScheduler, soundPlayer, ffSubmitAnswerUseCase, gameActionNeededUseCase, markRoundEndedUseCase)

    /**
     * Same shape as the other submit use cases: game gateway, user gateway and the scoped
     * GameHolder.
     */
    @Provides
    @InGameScope
    fun provideRTBSubmitAnswerUseCase(gameGateway: GameGatewayInterface,
                                      userGatewayInterface: UserGatewayInterface,
                                      gameHolder: GameHolder) =
            RTBSubmitAnswerUseCase(gameGateway, userGatewayInterface, gameHolder)

    /**
     * Besides the shared sound player, this presenter receives the vibration manager, as
     * HuntPresenter does.
     */
    @Provides
    @InGameScope
    fun provideRaiseTheBarPresenter(rtbSubmitAnswerUseCase: RTBSubmitAnswerUseCase,
                                    soundPlayer: SoundPlayerInterface,
                                    vibrationManager: VibrationManagerInterface,
                                    @Named("observe") observeScheduler: Scheduler,
                                    gameActionNeededUseCase: GameActionNeededUseCase,
                                    markRoundEndedUseCase: MarkRoundEndedUseCase,
                                    gameFlow: GameFlow,
                                    user: User) =
            RaiseTheBarPresenter(gameFlow, user, observeScheduler, rtbSubmitAnswerUseCase, soundPlayer, vibrationManager, gameActionNeededUseCase, markRoundEndedUseCase)

    @Provides
    @InGameScope
    fun provideWUSubmitAnswerUseCase(gameGateway: GameGatewayInterface,
                                     userGatewayInterface: UserGatewayInterface,
                                     gameHolder: GameHolder) =
            WUSubmitAnswerUseCase(gameGateway, userGatewayInterface, gameHolder)

    /**
     * WordUpPresenter takes its submit use case before the sound player, unlike
     * OnTheMoneyPresenter, where the sound player comes first.
     */
    @Provides
    @InGameScope
    fun provideWordUpPresenter(wuSubmitAnswerUseCase: WUSubmitAnswerUseCase,
                               soundPlayer: SoundPlayerInterface,
                               @Named("observe") observeScheduler: Scheduler,
                               gameActionNeededUseCase: GameActionNeededUseCase,
                               markRoundEndedUseCase: MarkRoundEndedUseCase,
                               gameFlow: GameFlow,
                               user: User) =
            WordUpPresenter(gameFlow, user, observeScheduler, wuSubmitAnswerUseCase, soundPlayer, gameActionNeededUseCase, markRoundEndedUseCase)

    /**
     * This use case needs only the game gateway. HuntPresenter is its one consumer in this module.
     */
    @Provides
    @InGameScope
    fun provideFinishIncorrectHuntAnswerWaitingUseCase(gameGateway: GameGatewayInterface) = FinishHuntAnswerWaitingUseCase(gameGateway)

    @Provides
    @InGameScope
    fun provideTHSubmitAnswerUseCase(gameGateway: GameGatewayInterface,
                                     userGatewayInterface: UserGatewayInterface,
                                     gameHolder: GameHolder) =
            THSubmitAnswerUseCase(gameGateway, userGatewayInterface, gameHolder)

    /**
     * Unlike the OnTheMoney, RaiseTheBar and WordUp presenters, HuntPresenter gets no User. It
     * takes the scheduler first and also receives the hunt answer-waiting use case.
     */
    @Provides
    @InGameScope
    fun provideHuntPresenter(thSubmitAnswerUseCase: THSubmitAnswerUseCase,
                             soundPlayer: SoundPlayerInterface,
                             vibrationManager: VibrationManagerInterface,
                             finishHuntAnswerWaitingUseCase: FinishHuntAnswerWaitingUseCase,
                             @Named("observe") observeScheduler: Scheduler,
                             gameActionNeededUseCase: GameActionNeededUseCase,
                             markRoundEndedUseCase: MarkRoundEndedUseCase,
                             gameFlow: GameFlow) =
            HuntPresenter(observeScheduler, gameFlow, thSubmitAnswerUseCase, soundPlayer, vibrationManager, finishHuntAnswerWaitingUseCase, gameActionNeededUseCase, markRoundEndedUseCase)

    // Cached so the same sound player is reused once created for this game type
    private var soundPlayer: SoundPlayerInterface? = null

    /**
     * The first call picks a player class from gameFlow.gameType and stores it in the field. Any
     * later call on this same module object returns the stored player without reading gameType or
     * context again. A different GameFlow passed later therefore does not change the player.
     */
    @Provides
    @InGameScope
    fun provideSoundPlayer(context: Context, gameFlow: GameFlow): SoundPlayerInterface =
            soundPlayer ?: run {
                // For example, ON_THE_MONEY and FAST_FACTS both yield OnTheMoneySoundPlayer, while
                // TALK_SHOW and any other type not listed fall through to WordUpSoundPlayer.
                val spi = when (gameFlow.gameType) {
                    GameType.ON_THE_MONEY -> OnTheMoneySoundPlayer(context)
                    GameType.FAST_FACTS -> OnTheMoneySoundPlayer(context)
                    GameType.RAISE_THE_BAR -> RaiseTheBarSoundPlayer(context)
                    GameType.THE_HUNT -> TheHuntSoundPlayer(context)
                    GameType.IN_OR_OUT -> IOSoundPlayer(context)
                    GameType.PICTURE_THIS -> PictureThisSoundPlayer(context)
                    else -> WordUpSoundPlayer(context)
                }
                // Storing before returning makes the elvis check above short-circuit on every
                // later call.
                soundPlayer = spi
                spi
            }

    /**
     * This AudioPlayerHolder is the AudioPlayerInterface that ConfettiController receives below.
     */
    @Provides
    @InGameScope
    fun provideAudioPlayer(context: Context): AudioPlayerInterface =
            AudioPlayerHolder(context)

    @Provides
    @InGameScope
    fun provideIOSubmitAnswerUseCase(gameGateway: GameGatewayInterface,
                                     userGatewayInterface: UserGatewayInterface,
                                     gameHolder: GameHolder) =
            IOSubmitAnswerUseCase(gameGateway, userGatewayInterface, gameHolder)

    /**
     * IOPresenter takes a Logger and no User, and its first argument is gameFlow rather than the
     * scheduler.
     */
    @Provides
    @InGameScope
    fun provideIOPresenter(ioSubmitAnswerUseCase: IOSubmitAnswerUseCase,
                           soundPlayer: SoundPlayerInterface,
                           @Named("observe") observeScheduler: Scheduler,
                           logger: Logger,
                           gameActionNeededUseCase: GameActionNeededUseCase,
                           markRoundEndedUseCase: MarkRoundEndedUseCase,
                           gameFlow: GameFlow) =
            IOPresenter(gameFlow, observeScheduler, ioSubmitAnswerUseCase, soundPlayer, logger, gameActionNeededUseCase, markRoundEndedUseCase)

    /**
     * Confetti combines vibration with the scoped audio player, so it shares that player with
     * anything else injecting AudioPlayerInterface in this game.
     */
    @Provides
    @InGameScope
    fun provideConfettiController(vibrationManager: VibrationManagerInterface,
                                  audioPlayerHolder: AudioPlayerInterface) =
            ConfettiController(vibrationManager, audioPlayerHolder)

    /**
     * Scoped so GamePresenter and any other consumer in this game share one preloader built from
     * the injected Context.
     */
    @Provides
    @InGameScope
    fun provideImagesPreloader(context: Context) = ImagesPreloader(context)

    /**
     * Only a TALK_SHOW game passes in action-needed events from DynamicModulesStorage. For every
     * other type the use case receives Observable.empty(), which completes without emitting, so no
     * storage events reach it.
     */
    @Provides
    @InGameScope
    fun provideGameActionNeededUseCase(toastEventsUseCase: ToastEventsUseCase, gameFlow: GameFlow, dynamicModulesStorage: DynamicModulesStorage) =
            GameActionNeededUseCase(toastEventsUseCase, if (gameFlow.gameType == GameType.TALK_SHOW) {
                dynamicModulesStorage.showActionNeededEvents()
            } else Observable.empty())

    /**
     * There are no dependencies. The scope gives InteractionAreasDelegate and any other consumer
     * in this game the same instance.
     */
    @Provides
    @InGameScope
    fun provideShoutoutDraftInProgressUseCase() = ShoutoutDraftInProgressUseCase()

    /**
     * The delegate is handed streams, not use cases. actionNeededObservable, shoutoutInProgress
     * and moduleSelectedEvents are read, and shoutoutSubmittedEvents() is called, once at
     * provision time. The delegate holds whatever these returned for the life of the scope.
     */
    @Provides
    @InGameScope
    fun provideInteractionAreasFeature(@Named("observe") observeScheduler: Scheduler,
                                       gameActionNeededUseCase: GameActionNeededUseCase,
                                       shoutoutInProgressUseCase: ShoutoutDraftInProgressUseCase,
                                       submitShoutoutUseCase: SubmitShoutoutUseCase,
                                       interactionBarContents: InteractionBarContents,
                                       metaBarEventsUseCase: MetaBarEventsUseCase): InteractionAreasFeatureInterface =
            InteractionAreasDelegate(interactionBarContents.contents,
                    observeScheduler,
                    gameActionNeededUseCase.actionNeededObservable,
                    shoutoutInProgressUseCase.shoutoutInProgress,
                    submitShoutoutUseCase.shoutoutSubmittedEvents(),
                    metaBarEventsUseCase.moduleSelectedEvents)

    /**
     * Returns the first EmojiModule in the interaction bar contents, or null when there is none.
     * For example, contents [other, emojiA, emojiB] yield emojiA, and contents without an
     * EmojiModule yield null.
     */
    @Provides
    @InGameScope
    fun provideEmojiModuleInfo(interactionBarContents: InteractionBarContents): EmojiModule? = interactionBarContents.contents.firstOrNull { it is EmojiModule } as? EmojiModule

    /**
     * ExitShowUseCase here comes from provideExitGameUseCase below, so the controls and anything
     * else exiting the show share one instance.
     */
    @Provides
    @InGameScope
    fun provideVideoControlsPresenter(@Named("observe") observeScheduler: Scheduler, exitShowUseCase: ExitShowUseCase): HostVideoControlsPresenter {
        return HostVideoControlsPresenter(observeScheduler, exitShowUseCase)
    }

    /**
     * The use case is built from the game gateway and the GameFlow bound for this scope.
     */
    @Provides
    @InGameScope
    fun provideExitGameUseCase(gameGateway: GameGatewayInterface, gameFlow: GameFlow): ExitShowUseCase {
        return ExitShowUseCase(gameGateway, gameFlow)
    }
}
