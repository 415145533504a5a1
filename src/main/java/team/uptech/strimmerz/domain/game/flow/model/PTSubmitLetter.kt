/*
 * Action sending one letter answer for a question, tagged with game id and username.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTSubmitLetter(
    val gameId: String,
    val questionId: String,
    val username: String,
    val answer: PTLetterAnswer
): GameAction
