/*
 * Game action that carries a single answer string and nothing else.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class FFRecordAnswer(
    val answer: String
) : GameAction
