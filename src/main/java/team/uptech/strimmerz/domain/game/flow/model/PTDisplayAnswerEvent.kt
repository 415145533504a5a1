/*
 * Event with a question's correct answer, which may be null, and whether the user is still in the
 * game.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTDisplayAnswerEvent(
    val id: String,
    val gameId: String,
    val correctAnswer: String?,
    val isUserStillInGame : Boolean
): GameEvent
