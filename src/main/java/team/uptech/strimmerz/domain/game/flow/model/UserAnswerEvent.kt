/*
 * A GameEvent that wraps one UserAnswer, which is either a string or an index.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class UserAnswerEvent(
    val answer: UserAnswer
) : GameEvent
