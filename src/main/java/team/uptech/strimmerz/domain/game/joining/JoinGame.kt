/*
 * A join action that carries the target game id; as a data class, two instances with equal ids
 * compare equal.
 */
package team.uptech.strimmerz.domain.game.joining

data class JoinGame(
    val gameId: String,
) : JoinGameAction
