/*
 * Lets a join view attach to and detach from the join-game logic.
 */
package team.uptech.strimmerz.presentation.join_game

interface JoinGameFeatureInterface {
    fun attachJoinGameView(view: JoinGameViewInterface)
    fun detachJoinGameView(view: JoinGameViewInterface)
}
