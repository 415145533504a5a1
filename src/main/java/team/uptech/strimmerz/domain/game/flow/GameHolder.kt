/*
 * Keeps the single active GameFlow and publishes the app's game phase through gameFlowChanges,
 * which starts at NoGame. Construction asks the gateway to start a game and then subscribes to
 * gateway events. An available game is announced. A started game replaces any previous flow with a
 * new GameFlow built on the same gateway event stream. Ended or interrupted games return the phase
 * to NoGame. Separately, each time the app comes back to STARTED during a game, the gateway is
 * asked whether that game is still running, and InterruptGame is sent if it is not.
 */
package team.uptech.strimmerz.domain.game.flow

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.GameAvailableEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEndedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState
import team.uptech.strimmerz.domain.game.flow.model.GameInterruptedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameStartedEvent
import team.uptech.strimmerz.domain.game.flow.model.InterruptGame
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.logError

open class GameHolder(
    private val gameGateway: GameGatewayInterface,
    appLifecycleEvents: Observable<AppLifecycleEvent>,
    private val supportedCurrenciesStorage: SupportedCurrenciesStorage,
    private val logger: Logger

) {
    private var gameFlow: GameFlow? = null

    fun startGameFlow() {
        gameGateway.startGame()
    }

    /**
     * Initialized before the init block below, which reads it. Moving it after init would leave it
     * null there.
     */
    private val gameFlowChanges = BehaviorSubject.createDefault<GameFlowState>(GameFlowState.NoGame)
    fun gameFlowChanges(): Observable<GameFlowState> = gameFlowChanges

    init {
        startGameFlow()
        appLifecycleEvents
            .filter { it == AppLifecycleEvent.STARTED && gameFlowChanges.value is GameFlowState.Game }
            .flatMapSingle {

                // Read again because the phase may have changed between the filter and here. A
                // phase that is not a game counts as still running.
                val currentState = gameFlowChanges.value
                if (currentState is GameFlowState.Game) {
                    // A failed check is logged and treated as still running, so errors during the
                    // check never interrupt a game.
                    gameGateway.checkGameStillRunning(currentState.gameFlow.gameId)
                        .doOnError { logError(logger, it) }
                        .onErrorReturnItem(true)
                } else {
                    Single.just(true)
                }
            }
            .subscribe(
                {
                    if (!it) {
                        gameGateway.invokeGameAction(InterruptGame)
                    }
                },
                {
                    logError(this, it)
                }
            )
        // retry keeps the holder listening after stream errors, and each error is logged first.
        gameGateway.gameEvents().doOnError { logError(logger, it) }.retry().subscribe(
            { onEvent(it) },
            { logError(this, it) }
        )
    }

    private fun onEvent(event: GameEvent) {
        when (event) {
            is GameAvailableEvent -> gameFlowChanges.onNext(
                GameFlowState.GameAvailable(
                    event.image,
                    event.title,
                    event.titleColor,
                    event.footer,
                    event.button,
                    event.buttonAction
                )
            )
            is GameStartedEvent -> {
                // Disconnects any previous flow and emits NoGame first, so observers see NoGame
                // before the new Game state.
                interruptGame()
                gameFlow =
                    GameFlow(
                        gameGateway.gameEvents(),
                        event.gameId,
                        event.gameType,
                        logger,
                        event.gameScreenSetup,
                        event.headerSetup
                    )
                gameFlow?.let {
                    gameFlowChanges.onNext(
                        GameFlowState.Game(
                            it,
                            event.media,
                            event.interactionBarContents
                        )
                    )
                }
                // Currencies come from the first ShoutoutsModule in the interaction bar. If there
                // is none, null is saved, the same as when a game ends.
                val shoutoutsModule =
                    event.interactionBarContents.firstOrNull { it is ShoutoutsModule } as ShoutoutsModule?
                supportedCurrenciesStorage.saveSupportedCurrencies(shoutoutsModule?.supportedCurrencies)
            }
            is GameEndedEvent -> {
                gameFlow = null
                gameFlowChanges.onNext(GameFlowState.NoGame)
                supportedCurrenciesStorage.saveSupportedCurrencies(null)
            }
            is GameInterruptedEvent -> {
                interruptGame()
            }
        }
    }

    private fun interruptGame() {
        gameFlow?.disconnect()
        gameFlow = null
        gameFlowChanges.onNext(GameFlowState.NoGame)
    }

    fun gameFlow() = gameFlow
}
