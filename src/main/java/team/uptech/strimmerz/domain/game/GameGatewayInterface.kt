/*
 * Declares the game connection: streams of game events, actions sent into the game, one-shot
 * checks on a game's running state and images, and start and stop controls.
 */
package team.uptech.strimmerz.domain.game

import io.reactivex.Observable
import io.reactivex.Single

import team.uptech.strimmerz.domain.game.flow.model.GameAction
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.joining.JoinGameAction

interface GameGatewayInterface {

    fun allGameEvents(): Observable<GameEvent>

    /**
     * Emits the game's events.
     */
    fun gameEvents(): Observable<GameEvent>
    fun invokeJoinGameAction(action: JoinGameAction)
    fun invokeGameAction(action: GameAction)
    fun checkGameStillRunning(gameId: String): Single<Boolean>
    fun fetchGameImageURLs(gameId: String): Single<List<String>>
    /**
     * Start and stop return nothing, so they report no result or error to the caller.
     */
    fun startGame()
    fun stopGame()
}
