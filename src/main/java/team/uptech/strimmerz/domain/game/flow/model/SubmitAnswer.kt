/*
 * A GameAction carrying one answer to a question in a game; answerInt and answerString are both
 * nullable.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class SubmitAnswer(
    val gameId: String,
    val questionId: String,
    val username: String,
    val answerInt: Int?,
    val answerString: String?
) : GameAction
