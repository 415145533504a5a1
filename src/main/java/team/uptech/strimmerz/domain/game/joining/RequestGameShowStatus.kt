/*
 * Implements JoinGameAction with a game id, so it fits anywhere a join action is accepted.
 */
package team.uptech.strimmerz.domain.game.joining

data class RequestGameShowStatus(
    val gameId: String
) : JoinGameAction
