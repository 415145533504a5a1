/*
 * Game action whose only content is the id of a game.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class ExitShow(val gameId: String) : GameAction
