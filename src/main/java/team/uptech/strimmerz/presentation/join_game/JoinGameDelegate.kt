/*
 * Links game flow state from the game holder to a join view. Attaching a view subscribes to game
 * flow changes, pairs each change with the saved user, and then renders join props, hands off to
 * the game, or reports that no game exists. It also handles the view's join and close clicks,
 * throttled, by taking one game flow state per click. Every subscription goes into one
 * CompositeDisposable, which is cleared when the same view detaches. Props build up across
 * renders, so attach must come before any detach.
 */
package team.uptech.strimmerz.presentation.join_game

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

/**
 * Each game flow change waits 500 ms before the user lookup and handling.
 */
private const val GAMEFLOW_CHANGES_DELAY = 500L
/**
 * Throttle window for clicks: throttleFirst keeps a click and drops any others within the next 500
 * ms.
 */
private const val CLICK_DELAY = 500L

class JoinGameDelegate(private val gameHolder: GameHolder,
                       private val getUserUseCase: GetUserUseCase,
                       private val observeScheduler: Scheduler,
                       private val joinGameCallback: (GameFlow, User, Media, InteractionBarContents) -> Unit,
                       private val declineJoinGameUseCase: DeclineJoinGameUseCase,
                       private val noGameCallback: () -> Unit,
                       private val deeplinkExecutorDelegate: DeeplinkExecutorFeatureInterface
): JoinGameFeatureInterface {
    /**
     * Set on attach and cleared on detach; callbacks use safe calls, so they do nothing while this
     * is null.
     */
    private var view: JoinGameViewInterface? = null
    /**
     * Holds the subscriptions made in attach; clear() disposes them but keeps the container usable
     * for a later attach.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Replaced through copy on each GameAvailable state, so fields that copy does not touch keep
     * their earlier values.
     */
    private var props = JoinViewProps.DEFAULT_INSTANCE

    override fun attachJoinGameView(view: JoinGameViewInterface) {
        this.view = view

        // A failing game flow stream reaches logError and ends this subscription for the rest of
        // the attachment.
        gameHolder.gameFlowChanges()
                .delay(GAMEFLOW_CHANGES_DELAY, TimeUnit.MILLISECONDS)
                .flatMapMaybe {
                    // A state with no saved user is logged and skipped, and later game flow
                    // changes are still handled.
                    getUserUseCase.getUser()
                            .map {user -> it to user}
                            .switchIfEmpty(Maybe.error(IllegalStateException("No user saved for game flow state")))
                            .doOnError(this::logError)
                            .onErrorComplete()
                }
                .observeOn(observeScheduler)
                .subscribe({ (gameFlowState, user) ->
                    when(gameFlowState) {
                        is GameFlowState.GameAvailable -> {
                            // Only image, title, titleColor, footer and button are replaced; the
                            // full props are then re-rendered.
                            props = props.copy(image = gameFlowState.image, title = gameFlowState.title, titleColor = gameFlowState.titleColor, footer = gameFlowState.footer, button = gameFlowState.button)
                            this.view?.render(props)
                        }
                        is GameFlowState.Game -> {
                            // The callback gets the game first; the join view is then closed
                            // before navigating to the game screen.
                            joinGameCallback.invoke(gameFlowState.gameFlow, user, gameFlowState.media, InteractionBarContents(gameFlowState.interactionBarContents))
                            this.view?.closeJoinView()
                            this.view?.goToGameView()
                        }
                        // No game leaves the view untouched and only notifies the owner.
                        GameFlowState.NoGame -> {
                            noGameCallback()
                        }
                    }
                }, this::logError)
                .disposedBy(compositeDisposable)

        // Inside run, plain calls go to the attached view, so the delegate's own view field needs
        // the labelled this.
        this.view?.run {
            // Join clicks go through a throttle, then one game flow state, then the user. A
            // missing user drops the click silently. Only GameAvailable states pass on, and their
            // button action runs as a deeplink. An error shows on the view and ends this click
            // stream.
            joinGameEvents()
                    .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                    .flatMap { gameHolder.gameFlowChanges().take(1) }
                    .flatMapMaybe {gameFlowState ->
                        getUserUseCase.getUser()
                                .map {user -> gameFlowState to user}
                    }
                    .filter {(gameData, _) ->
                        gameData is GameFlowState.GameAvailable
                    }
                    .doOnNext {(gameFlowState, _) ->
                        val buttonAction = (gameFlowState as GameFlowState.GameAvailable).buttonAction
                        // A GameAvailable without a button action runs no deeplink.
                        buttonAction?.let {
                            deeplinkExecutorDelegate.handleExecutableDeeplink(it)
                        }
                    }
                    .observeOn(observeScheduler)
                    .subscribe({(gameData, _) ->
                        when(gameData) {
                            is GameFlowState.Game -> {
                                this@JoinGameDelegate.view?.goToGameView()
                            }
                            else -> {}
                        }
                    }, { this@JoinGameDelegate.view?.showError(it) })
                    .disposedBy(compositeDisposable)

            // Close clicks wait for one game flow state, then decline the game and close the join
            // view; the state's value is not read.
            closeJoinNowClicks()
                    .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                    .flatMap { gameHolder.gameFlowChanges().take(1) }
                    .observeOn(observeScheduler)
                    .subscribe({ gameFlowState: GameFlowState ->
                        declineJoinGameUseCase.declineJoinGame()
                        this@JoinGameDelegate.view?.closeJoinView()
                    }, { this@JoinGameDelegate.view?.showError(it) })
                    .disposedBy(compositeDisposable)
        }
    }

    /**
     * Only the view currently attached can detach, so a late detach from an older view is ignored.
     */
    override fun detachJoinGameView(view: JoinGameViewInterface) {
        if (this.view == view) {
            this.view?.closeJoinView()
            this.view = null
            // Disposes all three subscriptions made in attach, so a re-attach starts fresh
            // streams.
            compositeDisposable.clear()
        }
    }
}
