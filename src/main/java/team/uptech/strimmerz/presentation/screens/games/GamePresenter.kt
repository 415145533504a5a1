/*
 * Drives the live game screen. Construction preloads the game's images. Attaching sets up the view
 * and starts the video. Each game flow state then becomes navigator calls that show or hide the
 * round and winners screens, and emoji keyboard events are passed on to the view. Subscriptions
 * made on attach go into compositeDisposable. Modal calls go to customModalDelegate.
 */
package team.uptech.strimmerz.presentation.screens.games

import io.reactivex.Observable
import io.reactivex.Scheduler
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.Ended
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.Idle
import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.ShowingWinners
import team.uptech.strimmerz.domain.game.flow.Started
import team.uptech.strimmerz.domain.game.flow.WinnersClosed
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.utils.ImagesPreloader
import team.uptech.strimmerz.utils.disposedBy

class GamePresenter(
    private val observeScheduler: Scheduler,
    private val gameGateway: GameGatewayInterface,
    private val gameFlow: GameFlow,
    private val user: User,
    private val videoLink: String,
    private val imagesPreloader: ImagesPreloader,
    private val showEmojiKeyboardEvents: Observable<Boolean>,
    private val customModalDelegate: CustomModalFeatureInterface
) : BasePresenterWithNavigator<GameViewInterface, GameNavigator>(),
    CustomModalFeatureInterface by customModalDelegate {

    /**
     * Makes confetti play once per game run: set on the first ShowingWinners and cleared on
     * Started.
     */
    private var hasPlayedConfettiAnimation = false

    init {
        // Runs once per presenter, before any view attaches; the fetched URLs are preloaded on
        // observeScheduler, and failures go to handleError.
        gameGateway
            .fetchGameImageURLs(gameFlow.gameId)
            .observeOn(observeScheduler)
            .subscribe({ imagesPreloader.preloadS3Images(it) }, ::handleError)
    }

    override fun attachView(view: GameViewInterface?) {
        super.attachView(view)
        AnalyticsWrapper.userJoinedGame(gameFlow.gameId, gameFlow.gameType.titleSingleLine)
        view?.setGameType(gameFlow.gameType)
        gameFlow.customGameScreenSetup?.let { gameSetup ->
            this.view?.setupCustomAppearance(gameSetup)
        }
        this.view?.playVideo(videoLink)
        // Passes keyboard visibility on to the view on observeScheduler; disposed with the other
        // view subscriptions.
        showEmojiKeyboardEvents
            .observeOn(observeScheduler)
            .subscribe( { shouldShow ->
                this.view?.handleEmojiKeyboardVisibility(shouldShow)
            }, ::handleError)
            .disposedBy(compositeDisposable)

        // retry() resubscribes to gameStates after any error, so only normal completion reaches
        // doOnComplete and sends the user to the welcome screen.
        gameFlow.gameStates()
            .retry()
            .observeOn(observeScheduler)
            .doOnComplete {
                navigator?.goToWelcome()
            }
            .subscribe({
                when (it) {
                    is Started -> {
                        // A new run clears both overlays and lets confetti play again.
                        hasPlayedConfettiAnimation = false
                        hideAll()
                    }
                    is RoundInProgress -> {
                        // Keeps the round screen, closes winners, and asks for the round with the
                        // default Round.
                        hideAll(round = false)
                        navigator?.showRoundIfNotShown(Round.DEFAULT_INSTANCE)
                    }
                    is WinnersClosed -> {
                        // This hideAll call hides only the round; winners are hidden by the next
                        // line.
                        hideAll(winners = false)
                        navigator?.hideWinners()
                    }
                    is ShowingWinners -> {
                        AnalyticsWrapper.winnersScreenDisplayed(gameFlow.gameId, it.me)
                        hideAll()
                        // A second ShowingWinners in the same run skips confetti but still
                        // refreshes the winners list.
                        if (!hasPlayedConfettiAnimation) {
                            hasPlayedConfettiAnimation = true
                            view?.playConfettiAnimation()
                        }
                        navigator?.showWinners(it.winners, it.me, user.name, user.avatarLink, user.avatarFrame)
                    }
                    is Ended -> {
                        AnalyticsWrapper.gameIsOver(gameFlow.gameId)
                        hideAll()
                    }
                    Idle -> {
                        hideAll()
                    }
                }

            }, ::handleError)
            .disposedBy(compositeDisposable)
    }

    override fun detachView() {
        // Overlays are cleared before the base detach, so none stays up once the view is gone.
        hideAll()
        super.detachView()
    }

    /**
     * Setting a flag to false keeps that screen; for example, hideAll(round = false) only calls
     * hideWinners.
     */
    private fun hideAll(round: Boolean = true, winners: Boolean = true) {
        if (round) {
            navigator?.hideRound()
        }
        if (winners) {
            navigator?.hideWinners()
        }
    }

}
